@file:JvmName("PrimpyBracketsResponseKt")

package com.cydevia.brackets.server.model

/**
 * JvmName fixes the Java class name that holds these top-level values.
 */
internal val TAG = "PrimpyBracketsResponse"
/**
 * A team id of 0 is never added to the team list.
 */
const val INVALID_TEAM_ID = 0
