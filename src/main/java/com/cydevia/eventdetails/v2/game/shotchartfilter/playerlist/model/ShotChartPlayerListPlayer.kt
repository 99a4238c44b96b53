/*
 * Player row of the shot chart filter list, copying its fields from a ShotChartFiltersPlayer and
 * carrying whether that player is selected.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model

import androidx.annotation.ColorInt
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFiltersPlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.adapter.ShotChartPlayersAdapter

/**
 * @property isSelected TRUE if the player is selected in the filter.
 */
class ShotChartPlayerListPlayer(filterPlayer: ShotChartFiltersPlayer, val isSelected: Boolean) : ShotChartPlayersAdapter.IShotChartPlayerList {
    val leagueId = filterPlayer.leagueId
    val playerId = filterPlayer.playerId
    val displayName = filterPlayer.displayName
    val playerImageUrl = filterPlayer.playerImageUrl
    @ColorInt
    val teamColor = filterPlayer.teamColor
    val jerseyNumber = filterPlayer.jerseyNumber

    /**
     * Two rows are the same item only when both are players with equal playerId, so a team row
     * never matches a player row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ShotChartPlayerListPlayer && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast throws ClassCastException if other is not a player row; leagueId is
        // not part of the comparison.
        other as ShotChartPlayerListPlayer
        return isSelected == other.isSelected && displayName == other.displayName
                && playerImageUrl == other.playerImageUrl && teamColor == other.teamColor
                && jerseyNumber == other.jerseyNumber
    }
}
