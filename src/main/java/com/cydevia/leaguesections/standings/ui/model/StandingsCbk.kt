/*
 * Formats one team's Standings into display strings for a standings list row and supports diffing
 * against a rebuilt row. All strings are computed once in init, and most missing values become the
 * shared EMPTY_DATA text. areItemsSame matches rows by teamId, and areContentsSame compares every
 * formatted string, so a diff can tell the same team's row apart from a changed one.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsCbk(val teamId: String, standings: Standings) : StandingsRecyclerAdapter.IStandingsMarkerItem {
    companion object {
        /**
         * Resolved once when the class is initialized, so SportCaster must be ready before the
         * first StandingsCbk is built.
         */
        private val EMPTY_DATA: String = SportCaster.getInstance().getString(R.string.empty_data)
    }

    var conferenceWins : String
    var conferenceLosses : String
    var conferencePct : String

    var overallWins: String
    var overallLosses : String
    var overallPct: String

    var homeRecord: String
    var awayRecord: String

    var top25Record : String

    var streak: String



    init {
        conferenceWins = standings.conferenceWins?.toString() ?: EMPTY_DATA
        conferenceLosses = standings.conferenceLosses?.toString() ?: EMPTY_DATA
        conferencePct = standings.conferenceWinningPct?.toString() ?: EMPTY_DATA

        overallWins =  standings.wins?.toString() ?: EMPTY_DATA
        overallLosses = standings.losses?.toString() ?: EMPTY_DATA
        // Unlike conferenceWinningPct, winningPct is taken without toString.
        overallPct = standings.winningPct ?: EMPTY_DATA

        homeRecord = buildRecord(standings.homeWins, standings.homeLosses)
        awayRecord = buildRecord(standings.awayWins, standings.awayLosses)

        top25Record = buildTop25Record(standings)

        streak = buildStreak(standings)
    }

    private fun buildStreak(standings: Standings): String {
        var streak: String = EMPTY_DATA
        val streakKind = standings.streakKind
        // Both a non-empty kind and a game count are required, and only the kind's first character
        // is passed; a kind "Won" with 4 games passes 'W' and 4 to standings_streak_xx.
        if (!streakKind.isNullOrEmpty() && standings.streakGames != null) {
            streak = SportCaster.getInstance().getString(R.string.standings_streak_xx, standings.streakKind?.first(), standings.streakGames)
        }
        return streak
    }

    private fun buildRecord(wins: Int?, losses: Int?): String {
        // Missing wins or losses count as 0, so home and away records never show EMPTY_DATA; 5
        // wins and null losses format with 5 and 0.
        return SportCaster.getInstance().getString(R.string.standings_record_win_loss, wins ?: 0, losses ?: 0)
    }

    private fun buildTop25Record(standings: Standings): String {
        // Uses the first record whose type is exactly "vs. top 25". No list or no match gives
        // EMPTY_DATA, while a match with null counts formats 0s.
        val winLossRecord = standings.winLossRecordList?.find { it.type == "vs. top 25" }
        return winLossRecord?.let { buildRecord(it.wins, winLossRecord.losses) } ?: EMPTY_DATA
    }

    /**
     * StandingsCbk does not override equals, so the first check is reference identity. A rebuilt
     * item for the same teamId counts as the same item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other == this) return true
        return other is StandingsCbk && teamId == other.teamId
    }

    /**
     * Every formatted field must match, and an item of any other type never matches.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is StandingsCbk) {
            conferenceWins == other.conferenceWins &&
            conferenceLosses == other.conferenceLosses &&
            conferencePct == other.conferencePct &&

            overallWins == other.overallWins &&
            overallLosses == other.overallLosses &&
            overallPct == other.overallPct &&

            homeRecord == other.homeRecord &&
            awayRecord == other.awayRecord &&

            top25Record == other.top25Record &&

            streak == other.streak
        }
        else {
            false
        }
    }
}
