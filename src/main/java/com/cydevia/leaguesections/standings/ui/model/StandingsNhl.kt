/*
 * Turns one team's NHL standings record, plus optional projection data, into display-ready strings
 * for one row of a standings list. Every value is computed once at construction. Missing single
 * counts fall back to a shared placeholder string, while the composite records (shootout, home,
 * away, last ten) put 0 in place of any missing part. The list adapter's diffing calls
 * areItemsSame to match rows by team id and areContentsSame to decide whether a row's text
 * changed, comparing every formatted field.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.SportsLineStandings
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.max

class StandingsNhl (val teamId: String, standings: Standings, sportslineStandings: SportsLineStandings?):
    StandingsRecyclerAdapter.IStandingsMarkerItem {

    /**
     * Each field holds already formatted text, so the content comparison below is plain string
     * equality.
     */
    var gamesPlayed : String = standings.gamesPlayed?.toString() ?: EMPTY_DATA
    var wins : String = standings.wins?.toString() ?: EMPTY_DATA
    var losses : String = standings.losses?.toString() ?: EMPTY_DATA
    var overTimeLosses : String = standings.overtimeLosses?.toString() ?: EMPTY_DATA
    var teamPoints : String = standings.teamPoints?.toString() ?: EMPTY_DATA
    var regulationWins : String = buildRegulationWins(standings)
    var row : String = standings.regulationPlusOTWins?.toString() ?: EMPTY_DATA
    var goalsFor : String = standings.goalsFor?.toString() ?: EMPTY_DATA
    var goalsAgainst : String = standings.goalsAgainst?.toString() ?: EMPTY_DATA
    var goalsDifferential : String = standings.goalDifferential?.toString() ?: EMPTY_DATA
    /**
     * A missing shootout count shows as 0 rather than the placeholder, e.g. 2 wins and null losses
     * gives "2-0".
     */
    var shootOutRecord : String = "${standings.shootoutWins ?: 0}-${standings.shootoutLosses ?: 0}"
    var homeRecord : String = buildRecord(standings.homeWins, standings.homeLosses, standings.homeOvertimeLosses)
    var awayRecord : String = buildRecord(standings.awayWins, standings.awayLosses, standings.awayOvertimeLosses)
    /**
     * Assigned in the init block, which runs after all the property initializers declared above
     * it.
     */
    val lastTen : String
    var streak : String = buildStreak(standings)
    /**
     * Projection strings are used exactly as received; when the projection object is null, all
     * three fields show the placeholder.
     */
    var projectedWin : String = sportslineStandings?.win ?: EMPTY_DATA
    var projectedDivisionWinChance : String = sportslineStandings?.division ?: EMPTY_DATA
    var projectedPostSeasonChance : String = sportslineStandings?.playoff ?: EMPTY_DATA

    init {
        lastTen = buildLastTenGamesResult(standings.lastTenWins, standings.lastTenLosses, standings.lastTenOvertimeLosses)
    }
    /**
     * A null argument or an object of another class gives false.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // if its for the same team then its the same. The contents might have changed but they are equal.
        return other is StandingsNhl && other.teamId == teamId
    }

    /**
     * teamId is not part of this check, only the formatted strings.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is StandingsNhl
                && gamesPlayed == other.gamesPlayed
                && wins == other.wins
                && losses == other.losses
                && overTimeLosses == other.overTimeLosses
                && teamPoints == other.teamPoints
                && regulationWins == other.regulationWins
                && row == other.row
                && goalsFor == other.goalsFor
                && goalsAgainst == other.goalsAgainst
                && goalsDifferential == other.goalsDifferential
                && shootOutRecord == other.shootOutRecord
                && homeRecord == other.homeRecord
                && awayRecord == other.awayRecord
                && lastTen == other.lastTen
                && streak == other.streak
                && projectedWin == other.projectedWin
                && projectedDivisionWinChance == other.projectedDivisionWinChance
                && projectedPostSeasonChance == other.projectedPostSeasonChance
    }

    /**
     * Produces wins-losses-overtime losses, e.g. 6, null and 2 give "6-0-2".
     */
    private fun buildLastTenGamesResult(lastTenWins: Int?, lastTenLosses: Int?, lastTenOvertimeLosses: Int?) : String{
        return "${lastTenWins ?: 0}-${lastTenLosses ?: 0}-${lastTenOvertimeLosses ?: 0}"
    }
    private fun buildRecord(wins: Int?, losses: Int?, overTimeLosses: Int?) : String{
        return "${wins ?: 0}-${losses ?: 0}-${overTimeLosses ?: 0}"
    }

    /**
     * For example, kind "Lost" with 4 games gives "L4". An empty or null kind, or a null game
     * count, returns the placeholder.
     */
    private fun buildStreak(standings: Standings): String {
        // first letter of the streak kind followed by the number of games
        if(standings.streakKind?.isNotEmpty() == true && standings.streakGames != null){
            return "${standings.streakKind?.first()}${standings.streakGames}"
        }
        return EMPTY_DATA
    }

    private fun buildRegulationWins(standings: Standings): String{

        // Overall wins minus overtime wins minus shootout wins, with each missing value taken as
        // 0. For example, 40 - 5 - 3 gives "32", and null overall with 2 overtime wins gives -2,
        // which is clamped to "0".
        val regulationWins = ( ( ( standings.overallWins ?: 0 )
                - ( standings.overtimeWins ?: 0  ) )
                - ( standings.shootoutWins ?: 0 ) )

        // never show a negative number of regulation wins
        val normalizedRegulationWins = max(regulationWins, 0)
        return "$normalizedRegulationWins"
    }

    companion object {
        /**
         * Read once from the app's string resources when the companion object is first
         * initialized, so the SportCaster instance must be available by then.
         */
        private val EMPTY_DATA : String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
