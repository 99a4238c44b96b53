@file:JvmName("LeagueScoresFragmentKt")

package com.cydevia.leaguesections.scores

/**
 * The saved-state key of [LeagueScoresFragment]'s date tabs anchor. Its value equals the constant's name.
 */
internal const val STATE_DATE_TABS_ANCHOR = "STATE_DATE_TABS_ANCHOR"
