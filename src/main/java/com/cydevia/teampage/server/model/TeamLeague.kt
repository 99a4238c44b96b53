/*
 * League section of the team payload, mapped by Gson; leagueId feeds
 * TeamDetailsResponse.leagueCode through Constants.leagueFromCbsId.
 */
package com.cydevia.teampage.server.model

import com.google.gson.annotations.SerializedName

data class TeamLeague(@SerializedName("leagueId") val cbsLeagueId: Int?,
                      @SerializedName("leagueName") val leagueName: String?,
                      @SerializedName("leagueAbbr") val primpyLeagueAbbr: String?)
