/*
 * Gson model of a pitcher list in which each pitcher's stats hold game flags and season counts as
 * strings. The game flags (won, lost, saved, holds, blown saves) are private and read only through
 * boolean accessors that compare them with STAT_ACHIEVED. The season counts stay public as raw
 * strings.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

import com.google.gson.annotations.SerializedName

private const val STAT_ACHIEVED = "1" // [i] keeps the value of `true` (non-zero as in a boolean value) in one place

class PrimpyBoxScoresPitcherList {
    /**
     * Filled from the JSON key player; the private setter stops code outside this class from
     * replacing the list.
     */
    @SerializedName("player") var players: List<PrimpyBoxScoresPitcher>? = null
        private set

    class PrimpyBoxScoresPitcher(
        val initial: String?,
        val id: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        val order: String?,
        val position: String?,
        val stats: Stats?
    )

    class Stats(
        @SerializedName("blown_saves") private val blownSaves: String?,
        private val holds: String?,
        private val lost: String?,
        private val saved: String?,
        @SerializedName("season_blown_saves") val seasonBlownSaves: String?,
        @SerializedName("season_holds") val seasonHolds: String?,
        @SerializedName("season_losses") val seasonLosses: String?,
        @SerializedName("season_saves") val seasonSaves: String?,
        @SerializedName("season_wins") val seasonWins: String?,
        private val won: String?
    ) {
        /**
         * Exact string match, so null, "0" or any other text such as " 1" gives false; the four
         * accessors below follow the same rule.
         */
        fun earnedHold(): Boolean = holds == STAT_ACHIEVED
        fun wasWinner(): Boolean = won == STAT_ACHIEVED
        fun wasLoser(): Boolean = lost == STAT_ACHIEVED
        fun earnedSave(): Boolean = saved == STAT_ACHIEVED
        fun saveBlown(): Boolean = blownSaves == STAT_ACHIEVED
    }
}
