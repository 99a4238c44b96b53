/*
 * Formats one skater's HockeyStats into display strings once, at construction, for the stats row
 * that sits beside the skater's name row. Every field is derived from the nullable playerStats, so
 * a null value reaches each BoxScoreHelper call as null. areContentsSame then compares only the
 * formatted strings.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.utils.StringUtils

/**
 * UI facing model for displaying one skater's stats in the box score. All values are
 * already formatted for display.
 */
class HockeySkaterStatsModel(
        val id: String,
        val tableId: Int,
        playerStats: HockeyStats?
) : HockeyBoxScoreAdapter.IHockeyBoxScoreItem {
    val goals = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.goals)
    val assists = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.assists)
    val plusMinus = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.plusMinus)
    val shotsOnGoal = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.shotsOnGoal)
    val penaltyMinutes = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.penaltyMinutes)
    /**
     * Leading zeros are stripped from the time before the empty check, so the helper sees the
     * trimmed value.
     */
    val timeOnIce = BoxScoreHelper.dashIfNullOrEmpty(StringUtils.removeLeadingZerosFromTime(playerStats?.timeOnIce))
    val hits = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.hits)
    val blocks = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.blocks)

    val giveaways = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.giveaways)
    val takeaways = BoxScoreHelper.dashIfNullOrEmpty(playerStats?.takeaways)

    /**
     * The faceoff percentage goes through addPercentage instead of dashIfNullOrEmpty, unlike the
     * other fields.
     */
    val faceoffWinPercent = BoxScoreHelper.addPercentage(playerStats?.faceoffWinPercent)

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // The id equals the matching HockeySkaterModel's id, and the type check keeps the two rows
        // apart.
        return other is HockeySkaterStatsModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws unless other is a HockeySkaterStatsModel, so call this only after
        // areItemsSame returned true.
        val otherModel = other as HockeySkaterStatsModel
        return goals == otherModel.goals &&
               assists == otherModel.assists &&
               plusMinus == otherModel.plusMinus &&
               shotsOnGoal == otherModel.shotsOnGoal &&
               penaltyMinutes == otherModel.penaltyMinutes &&
               timeOnIce == otherModel.timeOnIce &&
               hits == otherModel.hits &&
               blocks == otherModel.blocks &&
               giveaways == otherModel.giveaways &&
               takeaways == otherModel.takeaways &&
               faceoffWinPercent == otherModel.faceoffWinPercent
    }
}
