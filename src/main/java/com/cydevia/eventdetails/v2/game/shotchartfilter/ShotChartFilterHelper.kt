/*
 * Builds the player lists and text labels that the shot chart filters show, from box-score
 * players, league ids and period numbers. buildSortedPlayersList turns each box-score player into
 * a ShotChartFiltersPlayer and sorts the results. The other three functions use the same league
 * branching: natively supported basketball leagues first, then league id 2. Any other league
 * throws when Diagnostics is enabled and otherwise gets an empty string. All label text comes from
 * string resources fetched through the SportCaster instance.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersPlayer
import com.cydevia.eventdetails.v2.hockey.util.PeriodUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

object ShotChartFilterHelper {

    /**
     * Takes a list of players built from the boxscore and provides the list of players for the shot chart filters.
     * Filters out any players without a shotChartPlayerId.
     */
    fun buildSortedPlayersList(leagueId: Int, shotChartPlayers: List<IShotChartBoxScorePlayer>, teamColor: Int): ArrayList<ShotChartFiltersPlayer> {
        val players = arrayListOf<ShotChartFiltersPlayer>()
        // ShotChartFiltersPlayer.build returns null when the shot chart id is null or empty, so
        // those players are skipped and never reach the list.
        shotChartPlayers.forEach { playerModel ->
            ShotChartFiltersPlayer.build(leagueId, playerModel, teamColor)?.let{ players.add(it) }
        }
        // compareBy ranks a null lastName below any name, so players without one sort first.
        // Players with equal last names are ordered by initial.
        players.sortWith(
                compareBy<ShotChartFiltersPlayer> { it.lastName }
                .thenBy { it.initial }
        )
        return players
    }

    /**
     * Builds the value shown in the filter when a period filter is applied.
     * @param period period number
     * @param gameRegulationPeriods regulation periods of this game
     * @param isPostseason true if this game is a postseason game, false otherwise
     */
    fun buildPeriodDisplay(leagueId: Int, period: Int, gameRegulationPeriods: Int, isPostseason: Boolean = false): String {
        return when {
            Constants.isNativelySupportedBasketball(leagueId) -> {
                // A game with exactly two regulation periods uses the half label. Any other count
                // uses the quarter label.
                val regulationLabel = if (gameRegulationPeriods == 2) {
                    SportCaster.getInstance().getString(R.string.shot_chart_filter_period_half)
                } else {
                    SportCaster.getInstance().getString(R.string.shot_chart_filter_period_quarter)
                }
                // With four regulation periods, period 3 becomes "3", then the postfix
                // Utils.determinePostfix gives for "3", a space and the quarter label.
                if (period <= gameRegulationPeriods) "${period}${Utils.determinePostfix(period.toString())} ${regulationLabel}"
                else {
                    val overtimeLabel = SportCaster.getInstance().getString(R.string.shot_chart_filter_period_overtime)
                    // Overtime is counted from the first period after regulation. With four
                    // regulation periods, period 5 is overtime 1 and shows only the overtime
                    // label. Period 6 is overtime 2 and shows "2", its postfix and the label.
                    val overtime = (period - gameRegulationPeriods)
                    if (overtime == 1) overtimeLabel
                    else "${overtime}${Utils.determinePostfix(overtime.toString())} ${overtimeLabel}"
                }
            }
            // A null from PeriodUtils becomes an empty string.
            leagueId == 2 -> PeriodUtils.getDisplayName(period, gameRegulationPeriods, isPostseason) ?: ""
            // This branch comes after the league checks, so it throws only for an unmatched league
            // and only while diagnostics are enabled. Otherwise the else branch returns an empty
            // string.
            Diagnostics.getInstance().isEnabled -> throw IllegalStateException("Unexpected LeagueId when building period display for shot chart filters.")
            else -> ""
        }
    }

    /**
     * Basketball leagues get the made-shots string and league id 2 gets the goals string. The
     * fallback is the same as in buildPeriodDisplay.
     */
    fun buildMadeFilterName(leagueId: Int): String {
        return when {
            Constants.isNativelySupportedBasketball(leagueId) -> SportCaster.getInstance().getString(R.string.shot_chart_filter_made)
            leagueId == 2 -> SportCaster.getInstance().getString(R.string.shot_chart_filter_hockey_goals)
            Diagnostics.getInstance().isEnabled -> throw IllegalStateException("Unexpected LeagueId when made filter name display for shot chart filters.")
            else -> ""
        }
    }

    /**
     * Mirrors buildMadeFilterName: the missed-shots string for basketball and the shots string for
     * league id 2.
     */
    fun buildMissedFilterName(leagueId: Int): String {
        return when {
            Constants.isNativelySupportedBasketball(leagueId) -> SportCaster.getInstance().getString(R.string.shot_chart_filter_missed)
            leagueId == 2 -> SportCaster.getInstance().getString(R.string.shot_chart_filter_hockey_shots)
            Diagnostics.getInstance().isEnabled -> throw IllegalStateException("Unexpected LeagueId when missed filter name display for shot chart filters.")
            else -> ""
        }
    }
}
