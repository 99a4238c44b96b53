/*
 * Holds one game entry as Gson reads it. The integer flags stay nullable, and the private ones are
 * exposed only through the boolean helpers below.
 */
package com.cydevia.playerprofile.gamelog.server

import com.google.gson.annotations.SerializedName

class FantasyPlayerGameLogGame constructor(

    @field:SerializedName("away_score")
    val awayScore: String?,

    @field:SerializedName("home_score")
    val homeScore: String?,

    @field:SerializedName("opponent")
    val opponentTeamAbbreviation: String?,

    @field:SerializedName("home_game")
    val homeGame: Int?,

    val stats: FantasyPlayerGameLogGameStats?,

    val point: String?,

    @field:SerializedName("bye_week")
    private val byeWeek: Int?,

    @field:SerializedName("start_time")
    val startTime: String?,

    @field:SerializedName("dnp")
    private val didNotPlay: Int?,

    private val scheduled: Int?
) {

    /**
     * Only 1 counts as true; null or any other value gives false.
     */
    fun isHomeGame(): Boolean {
        return homeGame != null && homeGame == 1
    }

    fun isByeWeek(): Boolean {
        return byeWeek != null && byeWeek == 1
    }

    /**
     * Inverse of the dnp flag: null or 0 counts as played, so a missing key means played, while 1
     * or 2 does not.
     */
    fun didPlayGame(): Boolean {
        return didNotPlay == null || didNotPlay != null && didNotPlay == 0
    }

    fun isScheduled(): Boolean {
        return scheduled != null && scheduled == 1
    }
}
