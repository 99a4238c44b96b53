/*
 * Turns one team's Standings into preformatted strings for a WNBA standings row, computing each
 * one at construction so later reads do no work. Missing numbers fall back to the shared
 * EMPTY_DATA text, except win-loss records, which treat a missing count as 0. Rows are matched by
 * teamId and redrawn only when a displayed string differs; overallSeed is not part of that
 * comparison.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsWnba(val teamId: String, standings: Standings, groupBy: String) : StandingsRecyclerAdapter.IStandingsMarkerItem {

    var wins: String = standings.wins?.toString() ?: EMPTY_DATA
    var losses: String = standings.losses?.toString() ?: EMPTY_DATA
    var percentWin: String = standings.winningPct ?: EMPTY_DATA
    var gamesBack: String = buildGamesBack(standings, groupBy)
    var pointsPerGame: String = standings.pointsForPerGame?.toString() ?: EMPTY_DATA
    var pointsAgainst: String = standings.pointsAgainstPerGame?.toString() ?: EMPTY_DATA
    var pointsDiff: String = standings.pointsDifferential?.toString() ?: EMPTY_DATA
    var homeRecord: String = buildRecord(standings.homeWins, standings.homeLosses)
    var awayRecord: String = buildRecord(standings.awayWins, standings.awayLosses)
    var conferenceRecord: String = buildRecord(standings.conferenceWins, standings.conferenceLosses)
    var lastTen: String = buildRecord(standings.lastTenWins, standings.lastTenLosses)
    var streak: String = buildStreak(standings)
    var overallSeed: Int? = standings.overallSeed

    /**
     * Only the exact value "conference" selects conferenceGamesBack; any other grouping uses the
     * overall gamesBack, and either falls back to EMPTY_DATA when null.
     */
    private fun buildGamesBack(standings: Standings, groupBy: String): String {
        return if (groupBy == "conference") standings.conferenceGamesBack ?: EMPTY_DATA else standings.gamesBack ?: EMPTY_DATA
    }

    /**
     * A missing side becomes 0 rather than EMPTY_DATA, so wins 12 and losses null give "12-0".
     */
    private fun buildRecord(wins: Int?, losses: Int?): String {
        val aWins = wins ?: 0
        val aLosses = losses ?: 0
        return "$aWins-$aLosses"
    }

    /**
     * Takes the first character of streakKind and appends the game count, so a kind starting with
     * W and 3 games gives "W3"; a null or empty kind, or a null count, yields EMPTY_DATA.
     */
    private fun buildStreak(standings: Standings): String {
        val streak = standings.streakKind
        return if (streak.isNullOrEmpty() || standings.streakGames == null) EMPTY_DATA else "${streak.first()}${standings.streakGames}"
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is StandingsWnba && other.teamId == teamId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is StandingsWnba) {
            wins == other.wins && losses == other.losses && percentWin == other.percentWin && gamesBack == other.gamesBack &&
                    pointsPerGame == other.pointsPerGame && pointsAgainst == other.pointsAgainst && pointsDiff == other.pointsDiff &&
                    homeRecord == other.homeRecord && awayRecord == other.awayRecord && conferenceRecord == other.conferenceRecord &&
                    lastTen == other.lastTen && streak == other.streak
        } else false
    }

    companion object {
        /**
         * Read once through SportCaster when the class is first initialized, and shared by every
         * row's fallbacks.
         */
        private val EMPTY_DATA: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
