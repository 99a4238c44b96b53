/*
 * Turns one team's optional league standings and projection data into display strings for a
 * standings list row, and lets a diffing adapter compare rows. All values are computed once in the
 * initializer from the two nullable sources, and any missing value falls back to a shared
 * placeholder string. Win-loss splits, streak and games back each go through a small builder that
 * formats them. Rows are matched by team id and are redrawn only when one of their formatted
 * strings changes.
 */
package com.cydevia.leaguesections.standings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.model.SportsLineStandings
import com.cydevia.leaguesections.standings.model.Standings
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * groupBy only selects which games-back figure is shown, and is not stored.
 */
class StandingsNfl(teamId: String, standings: Standings?, sportslineStandings: SportsLineStandings?, groupBy: String)
    : StandingsRecyclerAdapter.IStandingsMarkerItem {

    val teamId: String
    var wins: String
    var losses: String
    var ties: String
    var percentWin: String
    var gamesBack: String
    var pointsFor: String
    var pointsAgainst: String
    var homeRecord: String
    var awayRecord: String
    var divisionRecord: String
    var conferenceRecord: String
    var interConferenceRecord: String
    var streak: String
    var projectedWin: String
    var projectedDivisionWinChance: String
    var projectedPostSeasonChance: String

    init {
        this.teamId = teamId
        this.wins = standings?.wins?.toString() ?: EMPTY_DATA
        this.losses = standings?.losses?.toString() ?: EMPTY_DATA
        this.ties = standings?.ties?.toString() ?: EMPTY_DATA
        // The winning percentage is already a string, so it is used as is.
        this.percentWin = standings?.winningPct ?: EMPTY_DATA
        this.gamesBack = buildGamesBack(standings, groupBy)
        this.pointsFor = standings?.pointsFor?.toString() ?: EMPTY_DATA
        this.pointsAgainst = standings?.pointsAgainst?.toString() ?: EMPTY_DATA
        this.homeRecord = buildRecord(standings?.homeWins, standings?.homeLosses, standings?.homeTies)
        this.awayRecord = buildRecord( standings?.awayWins, standings?.awayLosses, standings?.awayTies)
        this.divisionRecord = buildRecord(standings?.divisionWins, standings?.divisionLosses, standings?.divisionTies)
        this.conferenceRecord = buildRecord(standings?.conferenceWins, standings?.conferenceLosses, standings?.conferenceTies)
        this.interConferenceRecord = buildRecord(standings?.opposingConferenceWins, standings?.opposingConferenceLosses, standings?.opposingConferenceTies)
        this.streak = buildStreak(standings)

        // Projection fields come from the second source, so a row can show standings without
        // projections, or the reverse.
        this.projectedWin = sportslineStandings?.win ?: EMPTY_DATA
        this.projectedDivisionWinChance = sportslineStandings?.division ?: EMPTY_DATA
        this.projectedPostSeasonChance = sportslineStandings?.playoff ?: EMPTY_DATA
    }

    // Conference grouping shows wild card games back; other groupings show regular games back.
    private fun buildGamesBack(standings: Standings?, groupBy: String) : String {
        return when (groupBy) {
            "conference" -> {
                standings?.wildCardGamesBack ?: EMPTY_DATA
            }
            else -> {
                standings?.gamesBack ?: EMPTY_DATA
            }
        }
    }

    /**
     * A null win or loss count shows as 0, so an all-null split gives "0-0" rather than the
     * placeholder. Ties are appended only when they are non-null and non-zero: wins 10, losses 6,
     * ties 0 gives "10-6", and ties 1 gives "10-6-1".
     */
    private fun buildRecord(wins: Int?, losses: Int?, ties: Int?) : String {
        return when {
            ties != null && ties != 0 -> {
                "${wins ?: 0}-${losses ?: 0}-$ties"
            }
            else -> {
                "${wins ?: 0}-${losses ?: 0}"
            }
        }
    }

    /**
     * Builds the streak from the first character of the kind plus the game count, so kind "Win"
     * with 3 games gives "W3".
     */
    private fun buildStreak(standings: Standings?) : String {
        val kind = standings?.streakKind
        val games = standings?.streakGames
        return when {
            // An empty or null kind, or a null count, gives the placeholder instead.
            !kind.isNullOrEmpty() && games != null  -> {
                "${kind.first()}$games"
            }
            else -> {
                EMPTY_DATA
            }
        }
    }

    /**
     * Identity is the team id alone, so a refreshed row for the same team counts as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other is StandingsNfl) {
            return other.teamId == this.teamId
        }
        return false
    }

    /**
     * Compares all sixteen formatted strings but not teamId, which areItemsSame already covers.
     * Any other type is never equal.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other is StandingsNfl) {
            return (wins == other.wins &&
                    losses == other.losses &&
                    ties == other.ties &&
                    percentWin == other.percentWin &&
                    gamesBack == other.gamesBack &&
                    pointsFor == other.pointsFor &&
                    pointsAgainst == other.pointsAgainst &&
                    homeRecord == other.homeRecord &&
                    awayRecord == other.awayRecord &&
                    divisionRecord == other.divisionRecord &&
                    conferenceRecord == other.conferenceRecord &&
                    interConferenceRecord == other.interConferenceRecord &&
                    streak == other.streak &&
                    projectedWin == other.projectedWin &&
                    projectedDivisionWinChance == other.projectedDivisionWinChance &&
                    projectedPostSeasonChance == other.projectedPostSeasonChance)
        }
        return false
    }
    companion object {
        /**
         * Read once from the app's string resources when the companion object is first
         * initialized, then shared by every row as the missing-value text.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
