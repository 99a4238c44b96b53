/*
 * Level values that select an option's indentation, exposed to Java as NewsFilterOptionKt.
 */
@file:JvmName("NewsFilterOptionKt")

package com.cydevia.leaguesections.news.ui.model

const val TOP_LEVEL = 0
const val SECOND_LEVEL = 1
