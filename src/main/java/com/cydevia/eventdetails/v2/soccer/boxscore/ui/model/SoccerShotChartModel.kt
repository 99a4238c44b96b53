/*
 * Builds one shot-chart list item from game metadata and a plays payload. build splits the
 * payload's shots and non-shootout goals by team id into left and right lists, resolves each
 * side's color through TeamHelper, and passes the defending-first-half flag through unchanged. For
 * diffing through IDiffCompare, any two instances count as the same item. Their contents match
 * only when both colors and both play lists are equal.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper

class SoccerShotChartModel(val leftTeamColorInt: Int,
                           val leftTeamPlays: List<SoccerPlay>?,
                           val rightTeamColorInt: Int,
                           val rightTeamPlays: List<SoccerPlay>?,
                           val isHomeTeamDefendingFirstHalf: Boolean): IMatchStatListItem {
    companion object {
        fun build(meta: GameTrackerMetaModel, playsPayload: PlaysPayload?): SoccerShotChartModel? {
            // The lambda receives the two team ids and the flag from SafeLet.safeLet, and build's
            // nullable result is whatever that call returns.
            return SafeLet.safeLet(meta.leftTeamMeta.id, meta.rightTeamMeta.id, meta.isHomeTeamDefendingFirstHalf) { leftTeamId, rightTeamId, isHomeTeamDefendingFirstHalf ->
                val shotPlays = playsPayload?.shots
                val goalPlays = playsPayload?.nonShootoutGoals // don't show shoot-out goals in shot chart

                // Plays whose teamId matches neither side are left out of both lists. A null
                // payload leaves every filtered list null.
                val leftShotPlays = shotPlays?.filter { play -> play.teamId == leftTeamId }
                val rightShotPlays = shotPlays?.filter { play -> play.teamId == rightTeamId }

                val leftGoalPlays = goalPlays?.filter { play -> play.teamId == leftTeamId }
                val rightGoalPlays = goalPlays?.filter { play -> play.teamId == rightTeamId }

                // Each side's list holds its shots first, then its goals. With a null payload it
                // stays empty rather than null, so a model made by build never has null play
                // lists.
                val leftPlays = mutableListOf<SoccerPlay>()
                if (leftShotPlays != null) {
                    leftPlays.addAll(leftShotPlays)
                }
                if (leftGoalPlays != null) {
                    leftPlays.addAll(leftGoalPlays)
                }

                val rightPlays: MutableList<SoccerPlay> = mutableListOf()
                if (rightShotPlays != null) {
                    rightPlays.addAll(rightShotPlays)
                }
                if (rightGoalPlays != null) {
                    rightPlays.addAll(rightGoalPlays)
                }

                val leftTeamColorInt = TeamHelper.getColorOrDefault(true, true, meta.leftTeamMeta.color)
                val rightTeamColorInt = TeamHelper.getColorOrDefault(false, true, meta.rightTeamMeta.color)

                SoccerShotChartModel(leftTeamColorInt, leftPlays, rightTeamColorInt, rightPlays, isHomeTeamDefendingFirstHalf)
            }
        }
    }

    /**
     * Any other SoccerShotChartModel counts as the same item, so changes to this row are decided
     * only by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SoccerShotChartModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as SoccerShotChartModel
        // Sizes are compared before the element-wise list equality, so lists of different lengths
        // fail early. Whether two SoccerPlay elements are equal depends on that class's equals.
        return leftTeamColorInt == model.leftTeamColorInt &&
                rightTeamColorInt == model.rightTeamColorInt &&
                leftTeamPlays?.size == model.leftTeamPlays?.size && leftTeamPlays == model.leftTeamPlays &&
                rightTeamPlays?.size == model.rightTeamPlays?.size && rightTeamPlays == model.rightTeamPlays
    }
}
