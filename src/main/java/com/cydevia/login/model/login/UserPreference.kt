/*
 * Gson model of one per-league preference with a league abbreviation, type, preferred teams and
 * favorite team.
 */
package com.cydevia.login.model.login

import com.google.gson.annotations.SerializedName

data class UserPreference(
    @SerializedName("league_abbr") val leagueAbbr: String?,
    val type: String?,
    @SerializedName("preferred_teams") val preferredTeams: List<String>?,
    @SerializedName("favorite_team") val favoriteTeam: String?
)
