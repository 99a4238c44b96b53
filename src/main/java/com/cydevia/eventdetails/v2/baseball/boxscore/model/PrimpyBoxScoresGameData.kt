/*
 * Holds one game's box score header (first-pitch time, duration, attendance), both teams and the
 * umpires, all nullable, and patches them in place from partial updates through onTorqUpdate.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

import com.google.gson.annotations.SerializedName

class PrimpyBoxScoresGameData {
    @SerializedName("time_of_first_pitch") var timeOfFirstPitch: String? = null
    @SerializedName("game_duration") var gameDuration: String? = null
    var attendance: String? = null
    @SerializedName("awayteam") var awayTeam: PrimpyBoxScoresTeam? = null
    @SerializedName("hometeam") var homeTeam: PrimpyBoxScoresTeam? = null
    var umpires: PrimpyBoxScoresUmpires? = null

    /**
     * Applies only the non-null fields of updatedBody, so a null never clears a held value: an
     * update with attendance null leaves a held "30000" as it is.
     */
    fun onTorqUpdate(updatedBody: PrimpyBoxScoresGameData) {
        // With no away team held, the incoming one is stored and then merged with itself;
        // otherwise the held team merges it. Home team and umpires follow the same pattern.
        updatedBody.awayTeam?.apply {
            (awayTeam ?: apply { awayTeam = this }).onTorqUpdate(this)
        }
        updatedBody.homeTeam?.apply {
            (homeTeam ?: apply { homeTeam = this }).onTorqUpdate(this)
        }
        updatedBody.umpires?.apply {
            (umpires ?: apply { umpires = this }).onTorqUpdate(this)
        }
        updatedBody.attendance?.apply {
            if (this != attendance) attendance = this
        }
        updatedBody.gameDuration?.apply {
            if (this != gameDuration) gameDuration = this
        }
        updatedBody.timeOfFirstPitch?.apply {
            if (this != timeOfFirstPitch) timeOfFirstPitch = this
        }
    }
}
