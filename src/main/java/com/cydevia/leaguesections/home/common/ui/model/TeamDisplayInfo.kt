/*
 * Holds one team's nullable id, names, abbreviation and ranking and seed numbers, plus a non-null
 * winner flag.
 */
package com.cydevia.leaguesections.home.common.ui.model

/**
 * Being a data class, equality compares all ten fields, so any differing seed makes two instances
 * unequal.
 */
data class TeamDisplayInfo(
        val id: String?,
        val shortName: String?,
        val mediumName: String?,
        val abbrev: String?,
        val ranking: Int?,
        val rankingSeed: Int?,
        val playoffRanking: Int?,
        val conferenceSeed: Int?,
        val playoffSeed: Int?,
        val winningTeam: Boolean
)
