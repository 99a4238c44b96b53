@file:JvmName("LeagueScoresFragmentKt")

package com.cydevia.leaguesections.scores

/**
 * Visible only in this file. Its value equals the constant's name.
 */
private const val STATE_DATE_TABS_ANCHOR = "STATE_DATE_TABS_ANCHOR"
