package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * One game entry: the IDs and scores of both teams plus nested log, meta and season objects. All
 * fields are nullable, so keys missing from the JSON stay null instead of failing the parse.
 */
data class GameLog(
    @SerializedName("awayTeamId")
    val awayTeamId: Int?,
    @SerializedName("awayTeamScore")
    val awayTeamScore: Int?,
    @SerializedName("homeTeamId")
    val homeTeamId: Int?,
    @SerializedName("homeTeamScore")
    val homeTeamScore: Int?,
    @SerializedName("log")
    val log: Log?,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("season")
    val season: Season?,
    @SerializedName("scheduledTimeEpoch")
    val scheduledTimeEpoch: Int?
)
