package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.common.model.PlayerCommonStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem

/**
 * A passing row keyed by player id. Only assists and turnovers decide whether its contents
 * changed.
 */
class BasketballPlayerPassingStats(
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
        other is BasketballPlayerPassingStats && this.playerId == other.playerId

    /**
     * Reads only the first playerStats entry. A null or empty list, or any null link in the chain,
     * falls back to 0. The value is typed Any, so equality uses the stored value's equals.
     */
    val assists: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalAssists ?: 0
    val turnovers: Any = player.playerStats?.firstOrNull()?.assets?.basketballOverall?.totalTurnovers ?: 0
    /**
     * Used for checking the content diff, to see if the UI needs to be updated.
     *
     * @param other: Object of type IDiffCompare to compare against
     * @return: Comparison check result
     *
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws ClassCastException when other is null or of another type.
        other as BasketballPlayerPassingStats
        return assists == other.assists && turnovers == other.turnovers
    }
}
