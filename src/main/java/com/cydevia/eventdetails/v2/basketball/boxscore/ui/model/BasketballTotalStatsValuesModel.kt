/*
 * Holds a team's total stats as display values for the totals row. The values are built once at
 * construction from the team stats type, which is a different type from the player stats type of
 * the same name. The fields match the player values model by name, with minutes, plus-minus and
 * fantasy points fixed at "-". Any two instances diff as the same item, and content compares every
 * value and the minutes flag.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.BasketballBoxScoreUiHelper.buildTotalRebounds
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper.Companion.buildDisplayFraction
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper.Companion.dashIfNullOrEmpty
import com.cydevia.eventdetails.v2.game.model.teamstats.BasketballStats

/**
 * Basketball team stats values model class for adapter and view
 */
class BasketballTotalStatsValuesModel(
    basketballTeamStats: BasketballStats?,
    val showMinutesData: Boolean
): BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    val points = dashIfNullOrEmpty(basketballTeamStats?.points)
    /**
     * As in the player values model, rebounds are built from the offensive and defensive counts.
     */
    val rebounds = buildTotalRebounds(basketballTeamStats?.offensiveRebounds, basketballTeamStats?.defensiveRebounds)
    val assists = dashIfNullOrEmpty(basketballTeamStats?.assists)
    val fieldGoals = buildDisplayFraction(basketballTeamStats?.fieldGoalsMade, basketballTeamStats?.fieldGoalsAttempted,
        "-")
    val threePointers = buildDisplayFraction(basketballTeamStats?.threePointFieldGoalsMade, basketballTeamStats?.threePointFieldGoalsAttempted,
        "-")
    val freeThrows = buildDisplayFraction(basketballTeamStats?.freeThrowsMade, basketballTeamStats?.freeThrowsAttempted,
        "-")
    /**
     * Fixed at "-" rather than derived; the same holds for plusMinus and fantasyPoints below, so
     * these three always match between instances.
     */
    val minutes = "-"
    val personalFouls = dashIfNullOrEmpty(basketballTeamStats?.fouls)
    val steals = dashIfNullOrEmpty(basketballTeamStats?.steals)
    val blocks = dashIfNullOrEmpty(basketballTeamStats?.blocks)
    val turnovers = dashIfNullOrEmpty(basketballTeamStats?.turnovers)
    val offensiveRebounds = dashIfNullOrEmpty(basketballTeamStats?.offensiveRebounds)
    val defensiveRebounds = dashIfNullOrEmpty(basketballTeamStats?.defensiveRebounds)
    val plusMinus = "-"
    val fantasyPoints = "-"

    /**
     * Carries no id, so any other totals model counts as the same item whatever team it came from.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasketballTotalStatsValuesModel
    }

    /**
     * Expects other to be a BasketballTotalStatsValuesModel; the cast throws otherwise.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as BasketballTotalStatsValuesModel
        return points == otherModel.points &&
                rebounds == otherModel.rebounds &&
                assists == otherModel.assists &&
                fieldGoals == otherModel.fieldGoals &&
                threePointers == otherModel.threePointers &&
                freeThrows == otherModel.freeThrows &&
                minutes == otherModel.minutes &&
                personalFouls == otherModel.personalFouls &&
                steals == otherModel.steals &&
                blocks == otherModel.blocks &&
                turnovers == otherModel.turnovers &&
                offensiveRebounds == otherModel.offensiveRebounds &&
                defensiveRebounds == otherModel.defensiveRebounds &&
                plusMinus == otherModel.plusMinus &&
                fantasyPoints == otherModel.fantasyPoints &&
                showMinutesData == otherModel.showMinutesData
    }
}
