/*
 * Builds the side-by-side team comparison for matchup analysis. For each key in statOrder it looks
 * up both teams' stats with that key and emits a row holding the label, both formatted values,
 * one-decimal averages and which side wins. The winning side's team color is used for the row. The
 * two team headers are built separately, each given the opponent's division abbreviation and one
 * of two opposite offense/defense flags.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.database.conferences.Conference
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.picks.fragment.CommonStat
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.utils.SafeLet

data class PicksMatchupAnalysisMatchupModel(
    val leftTeam: PicksMatchupAnalysisMatchupTeamModel,
    val rightTeam: PicksMatchupAnalysisMatchupTeamModel,
    val leagueInt: Int,
    val stats: List<PicksMatchupAnalysisTeamComparisonItem>?,
    val isHomeOffenseVsAwayDefense: Boolean
) : IPicksMatchupAnalysisItem {
    /**
     * Identity rests only on the left team's label. Changes to stats, the right team or the flag
     * are caught by areContentsSame instead.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is PicksMatchupAnalysisMatchupModel &&
                other.leftTeam.label == leftTeam.label

    /**
     * Data class equality compares both team models, the league, the whole stats list and the
     * flag.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        if (other !is PicksMatchupAnalysisMatchupModel) false else this == other

    companion object {
        fun build(
            leftTeamStats: List<CommonStat>?,
            rightTeamStats: List<CommonStat>?,
            leftTeamColor: Int?,
            rightTeamColor: Int?,
            leftTeam: CommonTeam?,
            rightTeam: CommonTeam?,
            statOrder: List<String>?,
            collegeSubdivisions: List<Conference>?,
            leagueInt: Int,
            isAwayDefenseVsHomeOffense: Boolean
        ): PicksMatchupAnalysisMatchupModel {
            // Stays empty when statOrder is null, so the model always gets a list rather than
            // null.
            val stats: MutableList<PicksMatchupAnalysisTeamComparisonItem> = mutableListOf()
            // Rows follow statOrder's order. firstOrNull takes the first stat with a matching key,
            // so a repeated key in statOrder yields a repeated row.
            statOrder?.forEach { key: String? ->
                val leftStat = leftTeamStats?.firstOrNull { stat -> stat.key == key }
                val rightStat = rightTeamStats?.firstOrNull { stat -> stat.key == key }

                // The row label comes from the left stat only; the right stat's label is never
                // read.
                SafeLet.safeLet(
                    leftStat?.label,
                    leftStat?.formattedValue,
                    rightStat?.formattedValue
                ) { label, leftValue, rightValue ->
                    val isLeftHighlighted = isTeamStatHighlighted(leftStat, rightStat)
                    val isRightHighlighted = isTeamStatHighlighted(rightStat, leftStat)
                    // Left is checked first. For example, non-inverted values 24.5 vs 21.0 give
                    // leftTeamColor, and equal values give null with neither side marked.
                    val highlightedColor =
                        when {
                            isLeftHighlighted -> leftTeamColor
                            isRightHighlighted -> rightTeamColor
                            else -> null
                        }
                    stats.add(
                        PicksMatchupAnalysisTeamComparisonItem(
                            label = label,
                            leftValue = leftValue,
                            rightValue = rightValue,
                            highlightColor = highlightedColor,
                            isLeftHighlighted = isLeftHighlighted,
                            isRightHighlighted = isRightHighlighted,
                            leftAverageValue = formatToOneDecimal(leftStat?.value),
                            rightAverageValue = formatToOneDecimal(rightStat?.value)
                        )
                    )
                }
            }
            // The left header gets the flag as passed and the right header its negation, so the
            // two always disagree.
            return PicksMatchupAnalysisMatchupModel(
                leftTeam = PicksMatchupAnalysisMatchupTeamModel.build(
                    leftTeam,
                    rightTeam?.divisionAbbrev,
                    isAwayDefenseVsHomeOffense,
                    collegeSubdivisions
                ),
                rightTeam = PicksMatchupAnalysisMatchupTeamModel.build(
                    rightTeam,
                    leftTeam?.divisionAbbrev,
                    !isAwayDefenseVsHomeOffense,
                    collegeSubdivisions
                ),
                leagueInt = leagueInt,
                stats = stats,
                isHomeOffenseVsAwayDefense = isAwayDefenseVsHomeOffense
            )
        }

        /**
         * Returns null when the stat has no raw value, leaving that average empty.
         */
        private fun formatToOneDecimal(value: Double?): String? =
            value?.let { StatsUtils.formatDecimalPlaces(it, 1) }

        // Inverted stats are won by the better (lower) rank, all others by the higher value; ties are never highlighted.
        private fun isTeamStatHighlighted(
            teamStat: CommonStat?,
            opposingTeamStat: CommonStat?
        ): Boolean {
            // Whether the stat is inverted is read from this team's stat, not the opponent's.
            if (teamStat == null) return false
            return if (teamStat.isInverted == true) {
                // A missing own rank never wins. For example, rank 3 against rank 10 wins, and
                // rank 3 against a missing rank also wins.
                teamStat.rank?.let { rank ->
                    val opposingRank = opposingTeamStat?.rank
                    when {
                        opposingRank == rank -> false
                        opposingRank == null -> true
                        rank < opposingRank -> true
                        else -> false
                    }
                } ?: false
            } else {
                // A missing own value never wins. For example, 24.5 against a missing value wins,
                // while 21.0 against 24.5 does not.
                teamStat.value?.let { value ->
                    val opposingValue = opposingTeamStat?.value
                    when {
                        opposingValue == value -> false
                        opposingValue == null -> true
                        value > opposingValue -> true
                        else -> false
                    }
                } ?: false
            }
        }
    }
}
