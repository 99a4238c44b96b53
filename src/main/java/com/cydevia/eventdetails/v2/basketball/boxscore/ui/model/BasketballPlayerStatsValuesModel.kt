/*
 * Holds one player's stats as ready-made display values for a box score row. Each value is
 * computed once at construction by shared helpers from the nullable stats, so a missing stats
 * object just passes null into every helper. Diffing keys on the player id and compares every
 * display value plus the minutes flag.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.BasketballBoxScoreUiHelper.buildTotalRebounds
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper.Companion.buildDisplayFraction
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper.Companion.dashIfNullOrEmpty
import com.cydevia.eventdetails.v2.game.model.playerstats.BasketballStats

/**
 * Basketball player stats values model class for adapter and view
 */
class BasketballPlayerStatsValuesModel(
    val id: String?,
    playerStats: BasketballStats? = null,
    val showMinutesData: Boolean
    ): BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    /**
     * True only when no stats object was given; build in BasketballPlayerModel passes null for
     * stats of any other type.
     */
    val isEmpty = playerStats == null

    val points = dashIfNullOrEmpty(playerStats?.points)
    /**
     * Total rebounds come from the offensive and defensive counts via buildTotalRebounds, not from
     * a stored total.
     */
    val rebounds = buildTotalRebounds(playerStats?.offensiveRebounds, playerStats?.defensiveRebounds)
    val assists = dashIfNullOrEmpty(playerStats?.assists)
    /**
     * Each shooting line pairs made with attempted and hands "-" to the helper as its third
     * argument.
     */
    val fieldGoals = buildDisplayFraction(playerStats?.fieldGoalsMade, playerStats?.fieldGoalsAttempted, "-")
    val threePointers = buildDisplayFraction(playerStats?.threePointFieldGoalsMade, playerStats?.threePointFieldGoalsAttempted, "-")
    val freeThrows = buildDisplayFraction(playerStats?.freeThrowsMade, playerStats?.freeThrowsAttempted, "-")
    /**
     * Computed whether or not showMinutesData is set; the flag is kept and compared separately.
     */
    val minutes = dashIfNullOrEmpty(playerStats?.minutesPlayed)
    val personalFouls = dashIfNullOrEmpty(playerStats?.fouls)
    val steals = dashIfNullOrEmpty(playerStats?.steals)
    val blocks = dashIfNullOrEmpty(playerStats?.blocks)
    val turnovers = dashIfNullOrEmpty(playerStats?.turnovers)
    val offensiveRebounds = dashIfNullOrEmpty(playerStats?.offensiveRebounds)
    val defensiveRebounds = dashIfNullOrEmpty(playerStats?.defensiveRebounds)
    val plusMinus = dashIfNullOrEmpty(playerStats?.plusMinus)
    val fantasyPoints = dashIfNullOrEmpty(playerStats?.fantasyPoints)

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasketballPlayerStatsValuesModel && id == other.id
    }

    /**
     * Expects other to be a BasketballPlayerStatsValuesModel; the cast throws otherwise. isEmpty
     * is not part of the comparison.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as BasketballPlayerStatsValuesModel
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
