/*
 * Turns one team's Standings record, plus optional SportsLine projections, into the display
 * strings of an MLB standings row, all computed once in the init block. Missing single values fall
 * back to the shared empty-data placeholder, while split records fall back to zero counts through
 * a formatted win-loss resource. The groupBy value decides which games-back figure is shown. As an
 * IDiffCompare item, rows are matched by teamId in areItemsSame, and areContentsSame then checks
 * whether any shown string changed.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.SportsLineStandings
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class StandingsMlb(teamId : String, standings : Standings, groupBy : String, sportslineStandings : SportsLineStandings?) : StandingsRecyclerAdapter.IStandingsMarkerItem {

    val teamId : String
    var wins : String
    var losses : String
    var percentWin : String
    var gamesBack : String
    var runsScored : String
    var runsAllowed : String
    var runsDifferential : String
    var homeRecord : String
    var roadRecord : String
    var eastRecord : String
    var westRecord : String
    var centralRecord : String
    var lastTen : String
    var streak: String
    var preSeason: Boolean
    var projectedWin : String
    var projectedDivisionWinChance : String
    var projectedPostSeasonChance : String

    companion object {
        /**
         * Resolved once, when the companion object is first loaded, through the SportCaster
         * singleton, so that instance must be usable before the first StandingsMlb is built.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }


    /**
     * Only the exact value "conference" selects wildCardGamesBack; any other groupBy, for example
     * "league", uses gamesBack, and a null figure becomes the placeholder.
     */
    private fun buildGamesBack(standings : Standings, groupBy:String) : String {
        return when (groupBy) {
            "conference" -> {                                                           // conference grouping shows wild card games back
                standings.wildCardGamesBack ?: EMPTY_DATA
            }
            else -> standings.gamesBack ?: EMPTY_DATA
        }
    }

    /**
     * A null count is passed as 0, so a record is always shown, e.g. homeWins 40 with homeLosses
     * null formats with 40 and 0.
     */
    private fun buildRecord(wins : Int?, losses : Int?) : String {
        return SportCaster.getInstance().getString(R.string.standings_record_win_loss, wins ?: 0, losses ?: 0)
    }

    private fun buildStreak(standings : Standings, groupBy:String) : String {
        var streak = EMPTY_DATA
        // Both parts are required: an empty or null streakKind, or a null streakGames, leaves the
        // placeholder.
        if(standings.streakKind.isNullOrEmpty() == false && standings.streakGames != null) {
            // Only the first character of streakKind goes into the format, e.g. kind "loss" with 2
            // games passes 'l' and 2.
            streak = SportCaster.getInstance().getString(R.string.standings_streak_xx, standings.streakKind?.first(), standings.streakGames)
        }
        return streak
    }

    /**
     * Row identity is the team id alone, and an item of another class never matches.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        val otherTeam = other as? StandingsMlb ?: return false
        return otherTeam.teamId == teamId
    }

    override fun areContentsSame(other: IDiffCompare) : Boolean {
        val otherItem = other as? StandingsMlb ?: return false
        // Every display string is compared field by field; teamId is already covered by
        // areItemsSame.
        if(wins == otherItem.wins && losses == otherItem.losses && percentWin == otherItem.percentWin &&
                gamesBack == otherItem.gamesBack && runsScored == otherItem.runsScored && runsAllowed == otherItem.runsAllowed &&
                runsDifferential == otherItem.runsDifferential && homeRecord == otherItem.homeRecord && roadRecord == otherItem.roadRecord &&
                eastRecord == otherItem.eastRecord && westRecord == otherItem.westRecord && centralRecord == otherItem.centralRecord &&
                lastTen == otherItem.lastTen && streak == otherItem.streak && projectedWin == otherItem.projectedWin &&
                projectedDivisionWinChance == otherItem.projectedDivisionWinChance && projectedPostSeasonChance == otherItem.projectedPostSeasonChance) {
            return true
        }
        return false
    }


    /**
     * The properties have no initializers, so every one must be assigned here; the helper calls
     * read only their arguments and the companion placeholder.
     */
    init {
        this.teamId = teamId
        wins = standings.wins?.toString() ?: EMPTY_DATA
        losses = standings.losses?.toString() ?: EMPTY_DATA
        percentWin = standings.winningPct ?: EMPTY_DATA
        gamesBack = buildGamesBack(standings, groupBy)
        runsScored = standings.runsScored?.toString() ?: EMPTY_DATA
        runsAllowed = standings.runsAllowed?.toString() ?: EMPTY_DATA
        runsDifferential = standings.runsDifferential?.toString() ?: EMPTY_DATA
        homeRecord = buildRecord(standings.homeWins, standings.homeLosses)
        roadRecord = buildRecord(standings.awayWins, standings.awayLosses)
        eastRecord = buildRecord(standings.easternWins, standings.easternLosses)
        westRecord = buildRecord(standings.westernWins, standings.westernLosses)
        centralRecord = buildRecord(standings.centralWins, standings.centralLosses)
        lastTen = buildRecord(standings.lastTenWins, standings.lastTenLosses)
        streak = buildStreak(standings, groupBy)
        // True only for the exact value "pre"; a null or any other season type gives false.
        preSeason = standings.seasonType == "pre"
        // A null sportslineStandings, or a null field within it, shows the placeholder for each
        // projection.
        projectedWin = sportslineStandings?.win?:EMPTY_DATA
        projectedDivisionWinChance = sportslineStandings?.division?:EMPTY_DATA
        projectedPostSeasonChance = sportslineStandings?.playoff?:EMPTY_DATA
    }

}
