/*
 * Turns the two selected teams' analyses into the rows of a comparison table: a header, a net-rank
 * row, then one row for each stat key found in either team's teamComparison list. For each row,
 * getTeamValue formats the display text and isTeamStronger flags the better side. isTeamStronger
 * runs once in each direction, so a tie or a missing side leaves both flags false. The selection
 * state model decides which analyses in the payload are left and right; if it yields neither, no
 * rows are built at all.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.brackets.matchup.viewmodel.model.TeamAnalysisModel
import com.cydevia.brackets.matchup.viewmodel.model.TeamComparisonModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Keys looked up in each team's teamComparison list; each key drives both the formatting in
 * getTeamValue and the comparison direction in isTeamStronger.
 */
private const val VS_TOP_25_KEY = "vsTop25"
private const val POINTS_PER_GAME_KEY = "ptsPerGame"
private const val OPPONENT_POINTS_PER_GAME_KEY = "oppPtsPerGame"
private const val STRENGTH_OF_SCHEDULE_KEY = "strengthOfSchedule"

class MatchupAnalysisTeamComparison {
    companion object {
        fun buildTeamComparison(
            payload: MatchupAnalysisModel,
            matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel
        ): List<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem> {
            val leftTeamAnalysis =
                matchupAnalysisSelectionStateModel.getLeftTeamAnalysis(payload)
            val rightTeamAnalysis =
                matchupAnalysisSelectionStateModel.getRightTeamAnalysis(payload)

            // With only one side missing the table is still built, and that side shows
            // defaultValue.
            if (leftTeamAnalysis == null && rightTeamAnalysis == null) {
                return emptyList()
            }

            val list = mutableListOf<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>(
                MatchupAnalysisTeamComparisonHeader()
            )
            // Text shown wherever a value is missing; it is resolved once and shared by every row.
            val defaultValue = SportCaster.getInstance().getString(R.string.empty_data)

            // The net rank row is always added once either analysis exists, even if both ranks are
            // null. A lower rank wins, so ranks 3 and 12 mark only the left side, and equal ranks
            // mark neither side.
            list.add(
                MatchupAnalysisTeamComparisonRow(
                    comparisonCategory = SportCaster.getInstance()
                        .getString(R.string.matchup_analysis_net_rank),
                    leftTeamValue = leftTeamAnalysis?.rank?.let { Utils.ordinalValueOf(it) }
                        ?: defaultValue,
                    isLeftTeamStronger = SafeLet.safeLet(leftTeamAnalysis?.rank, rightTeamAnalysis?.rank)
                    { leftTeamRank, rightTeamRank ->
                        leftTeamRank < rightTeamRank
                    } ?: false,
                    rightTeamValue = rightTeamAnalysis?.rank?.let { Utils.ordinalValueOf(it) }
                        ?: defaultValue,
                    isRightTeamStronger = SafeLet.safeLet(leftTeamAnalysis?.rank, rightTeamAnalysis?.rank)
                    { leftTeamRank, rightTeamRank ->
                        rightTeamRank < leftTeamRank
                    } ?: false
                )
            )
            // Stat rows follow in this fixed order; a key absent from both teams adds no row.
            addTeamComparisonRow(
                VS_TOP_25_KEY,
                leftTeamAnalysis,
                rightTeamAnalysis,
                list,
                defaultValue
            )
            addTeamComparisonRow(
                STRENGTH_OF_SCHEDULE_KEY,
                leftTeamAnalysis,
                rightTeamAnalysis,
                list,
                defaultValue
            )
            addTeamComparisonRow(
                POINTS_PER_GAME_KEY,
                leftTeamAnalysis,
                rightTeamAnalysis,
                list,
                defaultValue
            )
            addTeamComparisonRow(
                OPPONENT_POINTS_PER_GAME_KEY,
                leftTeamAnalysis,
                rightTeamAnalysis,
                list,
                defaultValue
            )

            return list
        }

        /**
         * Adds one row for key, labelled with the left entry's label or else the right one's,
         * uppercased. If neither team has an entry with a label, nothing is added; on duplicate
         * keys the first entry wins.
         */
        private fun addTeamComparisonRow(
            key: String,
            leftTeamAnalysis: TeamAnalysisModel?,
            rightTeamAnalysis: TeamAnalysisModel?,
            items: MutableList<MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem>,
            defaultValue: String
        ) {
            val leftTeamComparison =
                leftTeamAnalysis?.teamComparison?.firstOrNull { comparison -> comparison.key == key }
            val rightTeamComparison =
                rightTeamAnalysis?.teamComparison?.firstOrNull { comparison -> comparison.key == key }

            (leftTeamComparison?.label ?: rightTeamComparison?.label)?.let {
                items.add(
                    MatchupAnalysisTeamComparisonRow(
                        comparisonCategory = it.uppercase(),
                        leftTeamValue = getTeamValue(key, leftTeamComparison, defaultValue),
                        isLeftTeamStronger = isTeamStronger(
                            key,
                            leftTeamComparison,
                            rightTeamComparison
                        ),
                        rightTeamValue = getTeamValue(key, rightTeamComparison, defaultValue),
                        isRightTeamStronger = isTeamStronger(
                            key,
                            rightTeamComparison,
                            leftTeamComparison
                        )
                    )
                )
            }
        }

        /**
         * Formats one side's value for key, falling back to defaultValue when the entry or the
         * field it needs is null, or when the key is unknown.
         */
        private fun getTeamValue(
            key: String,
            teamComparison: TeamComparisonModel?,
            defaultValue: String
        ): String {
            return when (key) {
                VS_TOP_25_KEY -> teamComparison?.formattedValue ?: defaultValue
                // Strength of schedule shows the entry's rank through Utils.ordinalValueOf, not
                // its value.
                STRENGTH_OF_SCHEDULE_KEY -> {
                    teamComparison?.let {
                        it.rank?.let { rank -> Utils.ordinalValueOf(rank) } ?: defaultValue
                    } ?: defaultValue
                }
                POINTS_PER_GAME_KEY,
                OPPONENT_POINTS_PER_GAME_KEY -> {
                    teamComparison?.let {
                        // This return leaves getTeamValue itself, since let is inline. A value
                        // such as 71.46 prints as 71.5, using the device locale's decimal
                        // separator.
                        val value = it.value?.toDouble() ?: return defaultValue
                        String.format("%.1f", value)
                    } ?: defaultValue

                }

                else -> defaultValue
            }
        }

        /**
         * Reports whether team beats otherTeam for key; it is called once each way, so a tie or a
         * missing side yields false for both.
         */
        private fun isTeamStronger(
            key: String,
            team: TeamComparisonModel?,
            otherTeam: TeamComparisonModel?
        ): Boolean {
            if (team == null || otherTeam == null) {
                return false
            }

            return when (key) {
                VS_TOP_25_KEY,
                STRENGTH_OF_SCHEDULE_KEY -> {
                    // Ranks that don't parse as integers make the result false; otherwise the
                    // lower rank wins.
                    val teamRank = team.rank.toIntOrNull()
                    val otherTeamRank = otherTeam.rank.toIntOrNull()

                    teamRank != null && otherTeamRank != null && teamRank < otherTeamRank
                }
                // More points scored wins, while for opponent points the side with fewer points
                // allowed wins.
                POINTS_PER_GAME_KEY -> {
                    val teamValue = team.value
                    val otherTeamValue = otherTeam.value

                    teamValue != null && otherTeamValue != null && teamValue > otherTeamValue
                }
                OPPONENT_POINTS_PER_GAME_KEY -> {
                    val teamValue = team.value
                    val otherTeamValue = otherTeam.value

                    teamValue != null && otherTeamValue != null && teamValue < otherTeamValue
                }

                else -> false
            }
        }
    }
}
