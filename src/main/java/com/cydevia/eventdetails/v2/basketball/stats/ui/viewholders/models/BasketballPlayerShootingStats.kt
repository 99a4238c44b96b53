package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

/**
 * A shooting row keyed by player id. Only total points decide whether its contents changed.
 */
class BasketballPlayerShootingStats(
    private val sportsTableLayoutMangerTableId: Int,
    player: PrimpyGameDetailsStatsPlayer
) : PlayerCommonStats(
    player
), IBasketballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    /**
     * Used for checking if the 2 items are the same based on the player id.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     */
    override fun areItemsSame(other: IDiffCompare?) =
        other is BasketballPlayerShootingStats && this.playerId == other.playerId

    /**
     * Reads only the first playerStats entry. It yields 0 when the list is empty or any link in
     * the chain is null.
     */
    val points: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalPoints ?:0
    /**
     * Used for checking the content diff, to see if the UI needs to be updated.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     *
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws ClassCastException when other is null or not a shooting item.
        other as BasketballPlayerShootingStats
        return points == other.points
    }

}
