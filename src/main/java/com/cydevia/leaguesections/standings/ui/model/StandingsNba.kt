/*
 * Builds the display strings of an NBA standings row from one team's Standings record and optional
 * SportsLine projections, filling every property once in init. Unlike the MLB row, records and
 * streaks are assembled with plain string templates rather than string resources, and the splits
 * are home, away, division and conference. Single missing values show the empty-data placeholder,
 * while missing record counts show as 0. The diff methods match rows by teamId and compare every
 * display string to detect content changes.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.SportsLineStandings
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsNba(teamId: String, standings: Standings, groupBy: String, sportslineStandings : SportsLineStandings?) : StandingsRecyclerAdapter.IStandingsMarkerItem {
    val teamId: String
    var wins: String
    var losses: String
    var percentWin: String
    var gamesBack: String
    var pointsPerGame: String
    var pointsAgainst: String
    var pointsDiff: String
    var homeRecord: String
    var awayRecord: String
    var divisionRecord: String
    var conferenceRecord: String
    var lastTen: String
    var streak: String
    var projectedWin : String
    var projectedDivisionWinChance : String
    var projectedPostSeasonChance : String

    companion object {
        /**
         * Read once from the SportCaster singleton on first use of the companion, so it must be
         * ready before any row is built.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }


    /**
     * The exact value "conference" picks conferenceGamesBack; every other groupBy uses gamesBack,
     * and a null figure becomes the placeholder.
     */
    private fun buildGamesBack(standings: Standings, groupBy: String): String {
        return when (groupBy) {
            "conference" -> {
                standings.conferenceGamesBack ?: EMPTY_DATA
            }
            else -> standings.gamesBack ?: EMPTY_DATA
        }
    }

    /**
     * Always yields "wins-losses", with a null side as 0, e.g. wins 12 and losses null give
     * "12-0".
     */
    private fun buildRecord(wins: Int?, losses: Int?): String {
        return "${wins ?: 0}-${losses ?: 0}"
    }

    private fun buildStreak(standings: Standings, groupBy: String): String {
        var streak = EMPTY_DATA
        if (standings.streakKind.isNullOrEmpty() == false && standings.streakGames != null) {
            // The leading empty string makes this string concatenation; without it, Char plus Int
            // would shift the character code instead. Example: kind "loss" with 4 games gives
            // "l4".
            streak = "" + standings.streakKind?.first() + standings.streakGames
        }
        return streak
    }

    init {
        this.teamId = teamId
        wins = standings.wins?.toString() ?: EMPTY_DATA
        losses = standings.losses?.toString() ?: EMPTY_DATA
        percentWin = standings.winningPct ?: EMPTY_DATA
        gamesBack = buildGamesBack(standings, groupBy)
        pointsPerGame = standings.pointsForPerGame?.toString() ?: EMPTY_DATA
        pointsAgainst = standings.pointsAgainstPerGame?.toString() ?: EMPTY_DATA
        pointsDiff = standings.pointsDifferential?.toString() ?: EMPTY_DATA
        homeRecord = buildRecord(standings.homeWins, standings.homeLosses)
        awayRecord = buildRecord(standings.awayWins, standings.awayLosses)
        divisionRecord = buildRecord(standings.divisionWins, standings.divisionLosses)
        conferenceRecord = buildRecord(standings.conferenceWins, standings.conferenceLosses)
        // Built inline, yet gives the same format as buildRecord, e.g. 7 wins and null losses give
        // "7-0".
        lastTen = (standings.lastTenWins ?: 0).toString() + "-" + (standings.lastTenLosses ?: 0)
        streak = buildStreak(standings, groupBy)
        // When sportslineStandings is null, or one of its fields is null, that projection shows
        // the placeholder.
        projectedWin = sportslineStandings?.win?:EMPTY_DATA
        projectedDivisionWinChance = sportslineStandings?.division?:EMPTY_DATA
        projectedPostSeasonChance = sportslineStandings?.playoff?:EMPTY_DATA
    }

    /**
     * Rows count as the same item only when both are StandingsNba with equal teamId.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        val otherTeam = other as? StandingsNba ?: return false
        return otherTeam.teamId == teamId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherItem = other as? StandingsNba ?: return false
        // Any single differing display string makes the contents count as changed.
        return (wins == otherItem.wins && losses == otherItem.losses &&
                percentWin == otherItem.percentWin && gamesBack == otherItem.gamesBack &&
                pointsPerGame == otherItem.pointsPerGame && pointsAgainst == otherItem.pointsAgainst &&
                pointsDiff == otherItem.pointsDiff && homeRecord == otherItem.homeRecord &&
                awayRecord == otherItem.awayRecord && divisionRecord == otherItem.divisionRecord &&
                conferenceRecord == otherItem.conferenceRecord && lastTen == otherItem.lastTen &&
                streak == otherItem.streak &&
                projectedWin == otherItem.projectedWin &&
                projectedDivisionWinChance == otherItem.projectedDivisionWinChance &&
                projectedPostSeasonChance == otherItem.projectedPostSeasonChance)
    }
}
