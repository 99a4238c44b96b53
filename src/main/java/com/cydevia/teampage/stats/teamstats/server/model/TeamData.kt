/*
 * One team in the response: its league id and abbreviation, renamed from JSON keys, plus its
 * per-season statistics.
 */
package com.cydevia.teampage.stats.teamstats.server.model

import com.google.gson.annotations.SerializedName

class TeamData(
        @SerializedName("leagueId")
        val cbsLeagueId: Int?,
        @SerializedName("abbrev")
        val teamNameAbbr: String?,
        val teamStats: List<TeamStatistics>? = null)
