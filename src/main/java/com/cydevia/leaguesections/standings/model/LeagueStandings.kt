/*
 * Wraps the team list that Gson reads from the JSON "data" field, which stays null if that field
 * is absent.
 */
package com.cydevia.leaguesections.standings.model

import com.google.gson.annotations.SerializedName

data class LeagueStandings(
    @SerializedName("data")
    val teamList: List<StandingsTeam>?
)
