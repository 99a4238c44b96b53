/*
 * One team's entry in the overview: names, status, standings, conference, division and recent
 * games. TeamsOverview matches its teamId against a team's cbsId.
 */
package com.cydevia.leaguesections.myteamsoverview.model

import com.cydevia.common.standings.Conference
import com.cydevia.common.standings.Division
import com.cydevia.common.standings.Standings
import com.google.gson.annotations.SerializedName

class TeamData(
    val abbrev: String?,
    val conferenceDivisionDisplayName: String?,
    @SerializedName("leagueId")
    val cbsLeagueId: String?,
    val mediumName: String?,
    val recentGames: List<RecentGame>?,
    val shortName: String?,
    val standings: Standings?,
    val status: String?,
    val teamId: String?,
    val conference: Conference?,
    val division: Division?,
    val divisionId: Int?
)
