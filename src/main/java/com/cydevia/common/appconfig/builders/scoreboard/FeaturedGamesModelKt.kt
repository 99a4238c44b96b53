/*
 * Supplies the internal log tag that FeaturedGamesModel passes to Diagnostics.
 */
@file:JvmName("FeaturedGamesModelKt")

package com.cydevia.common.appconfig.builders.scoreboard

internal const val TAG = "FeaturedGamesModel"
