package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

/**
 * A rebounding row keyed by player id. Total, offensive and defensive rebounds decide whether its
 * contents changed.
 */
class BasketballPlayerReboundingStats(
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
        other is BasketballPlayerReboundingStats && this.playerId == other.playerId

    /**
     * Like the other stat rows, this reads only the first playerStats entry. It yields 0 when the
     * list is null or empty or any link in the chain is null.
     */
    val totalRebounds: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalRebounds ?: 0
    val offensiveRebounds: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalOffensiveRebounds ?: 0
    val defensiveRebounds: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalDefensiveRebounds ?: 0
    /**
     * Used for checking the content diff, to see if the UI needs to be updated.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     *
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws ClassCastException when other is null or not a rebounding item. All
        // three counts must be equal for the contents to match.
        other as BasketballPlayerReboundingStats
        return totalRebounds == other.totalRebounds &&
                offensiveRebounds == other.offensiveRebounds &&
                defensiveRebounds == other.defensiveRebounds
    }

}
