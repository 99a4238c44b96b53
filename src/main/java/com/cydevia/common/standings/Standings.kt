/*
 * Holds one team's standings line, with every count, rank and streak value kept as nullable text,
 * so callers must parse before doing arithmetic. Split records by category arrive as a list of
 * WinLossRecord entries. The strengthOfSchedule field is filled from the "sos" key when read with
 * Gson. The companion check turns a ranking string into a yes/no answer.
 */
package com.cydevia.common.standings

import com.google.gson.annotations.SerializedName

class Standings(val losses: String?,
                val place: String?,
                val ranking: String?,
                val wins: String?,
                val ties: String?,
                val overtimeLosses: String?,
                val conferenceSeed: String?,
                val conferenceWins: String?,
                val conferenceLosses: String?,
                val conferenceTies: String?,
                val opposingConferenceWins: String?,
                val opposingConferenceLosses: String?,
                val opposingConferenceTies: String?,
                val divisionRank: String?,
                val divisionWins: String?,
                val divisionLosses: String?,
                val divisionTies: String?,
                val awayWins: String?,
                val awayLosses: String?,
                val awayTies: String?,
                val homeWins: String?,
                val homeLosses: String?,
                val homeTies: String?,
                val winLossRecord: List<WinLossRecord>,
                val lastTenWins: String?,
                val lastTenLosses: String?,
                val streakKind: String?,
                val streakGames: String?,
                val playoffRanking: String?,
                val pointsDifferential: String?,
                val nonConferenceWins: String?,
                val nonConferenceLosses: String?,
                val netRank: String?,
                val rpiRank: String?,
                @SerializedName("sos") val strengthOfSchedule: String?,
                val overallWins: String?,
                val overallLosses: String?,
                val awayOvertimeLosses: String?,
                val homeOvertimeLosses: String?,
                val lastTenOvertimeLosses: String?,
                val goalDifferential: String?,
) {
    companion object {
        /**
         * Null or non-numeric text falls back to 0, so only a positive integer counts as ranked:
         * "12" gives true, while "0", "-3" or "abc" give false.
         */
        fun isRanked(ranking: String?) = (ranking?.toIntOrNull() ?: 0) > 0
    }
}
