/*
 * Turns the query's team comparison list into display rows, one per comparison, in the same order.
 * For each entry, getWinningTeam picks the away team, the home team or neither. That choice sets
 * the highlight flags and, through getColor, the highlight color. A null or empty list yields no
 * model at all.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.pickem.matchupanalysis.server.getAwayFormattedValue
import com.cydevia.pickem.matchupanalysis.server.getAwayRank
import com.cydevia.pickem.matchupanalysis.server.getAwayValue
import com.cydevia.pickem.matchupanalysis.server.getHomeFormattedValue
import com.cydevia.pickem.matchupanalysis.server.getHomeRank
import com.cydevia.pickem.matchupanalysis.server.getHomeValue
import com.cydevia.pickem.matchupanalysis.server.getLabel
import com.cydevia.pickem.matchupanalysis.server.isInverted
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.utils.TeamHelper

data class PicksMatchupAnalysisTeamComparisonModel(
    val comparisonItems: List<PicksMatchupAnalysisTeamComparisonItem>
) {

    companion object {

        fun build(
            teamComparison: List<FootballPickemMatchupAnalysisQuery.TeamComparison>?,
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
        ): PicksMatchupAnalysisTeamComparisonModel? {
            // Returning null rather than an empty model lets callers skip the section entirely.
            return if (teamComparison.isNullOrEmpty()) {
                null
            } else {
                PicksMatchupAnalysisTeamComparisonModel(
                    teamComparison.map { comparison ->
                        val winningTeam = getWinningTeam(awayTeam, homeTeam, comparison)
                        PicksMatchupAnalysisTeamComparisonItem(
                            label = comparison.getLabel(),
                            leftValue = comparison.getAwayFormattedValue(),
                            rightValue = comparison.getHomeFormattedValue(),
                            highlightColor = winningTeam?.let { getColor(it) },
                            isLeftHighlighted = winningTeam == awayTeam,
                            isRightHighlighted = winningTeam == homeTeam,
                        )
                    }
                )
            }
        }

        private fun getWinningTeam(
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            teamComparisonItem: FootballPickemMatchupAnalysisQuery.TeamComparison,
        ): CommonTeam? {
            // For inverted stats a lower rank is better, so the comparison direction flips.
            if (teamComparisonItem.isInverted()) {
                val awayRank = teamComparisonItem.getAwayRank()
                val homeRank = teamComparisonItem.getHomeRank()
                return when {
                    // This also covers both ranks being null.
                    awayRank == homeRank -> null // It's a tie, so return null
                    // A missing rank loses to a present one; e.g. away rank 3 against home rank 7
                    // picks away, and away null against home 5 falls to home.
                    awayRank != null && (homeRank == null || awayRank < homeRank) -> awayTeam
                    else -> homeTeam
                }
            } else {
                val awayValue = teamComparisonItem.getAwayValue()
                val homeValue = teamComparisonItem.getHomeValue()
                return when {
                    awayValue == homeValue -> null // It's a tie, so return null
                    // Higher value wins here; e.g. away 24.1 against home 19.8 picks away, and a
                    // null away value against any home value falls to home.
                    awayValue != null && (homeValue == null || awayValue > homeValue) -> awayTeam
                    else -> homeTeam
                }
            }
        }

        /**
         * Passes the team's primary hex with fixed home and primary flags; TeamHelper supplies its
         * default when the hex is unusable.
         */
        private fun getColor(commonTeam: CommonTeam): Int =
            TeamHelper.getColorOrDefault(
                isHome = true,
                isPrimary = true,
                hexColorString = commonTeam.colorPrimaryHex
            )
    }
}
