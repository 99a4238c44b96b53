/*
 * Builds the user-pick row for the matchup analysis list. build reads each side's
 * userPickPercentage through the selection state, flags the favored sides and appends "%" to each
 * value. In diffing, any two instances count as the same item, and only the two percentage strings
 * decide whether the contents match.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.utils.SafeLet

data class MatchupUserPickModel(val leftTeamPickPercentage: String?,
                                val rightTeamPickPercentage: String?,
                                val isLeftTeamFavored: Boolean,
                                val isRightTeamFavored: Boolean) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Type alone decides this, whatever the values are.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupUserPickModel
    }

    /**
     * The favored flags are not compared, so a change in them alone does not count as a content
     * change.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherPickModel = other as MatchupUserPickModel
        return otherPickModel.leftTeamPickPercentage == this.leftTeamPickPercentage &&
                otherPickModel.rightTeamPickPercentage == this.rightTeamPickPercentage
    }

    companion object {
        fun build(matchupAnalysis: MatchupAnalysisModel,
                  matchupAnalysisSelectionStateModel: MatchupAnalysisSelectionStateModel): MatchupUserPickModel {
            val leftUserPickPercentage = matchupAnalysisSelectionStateModel
                    .getLeftTeamAnalysis(matchupAnalysis)?.userPickPercentage
            val rightUserPickPercentage = matchupAnalysisSelectionStateModel
                    .getRightTeamAnalysis(matchupAnalysis)?.userPickPercentage

            // On a tie, such as 50 and 50, both flags are true. If either percentage is missing,
            // both flags are false.
            val isLeftTeamFavored = SafeLet.safeLet(leftUserPickPercentage, rightUserPickPercentage) { left, right ->
                left >= right
            } ?: false

            val isRightTeamFavored = SafeLet.safeLet(leftUserPickPercentage, rightUserPickPercentage) { left, right ->
                right >= left
            } ?: false

            // A null percentage stays null rather than becoming "null%".
            return MatchupUserPickModel(
                    leftUserPickPercentage?.let { "$it%" },
                    rightUserPickPercentage?.let { "$it%" },
                    isLeftTeamFavored,
                    isRightTeamFavored
            )
        }
    }
}
