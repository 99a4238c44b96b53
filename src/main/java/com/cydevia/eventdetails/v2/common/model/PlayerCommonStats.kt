/*
 * Holds player identity fields shared by stats models, each computed once when the object is built
 * from a stats player. A missing ID becomes 0, and missing names or jersey numbers fall back to a
 * placeholder or to empty text.
 */
package com.cydevia.eventdetails.v2.common.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

abstract class PlayerCommonStats(
    player: PrimpyGameDetailsStatsPlayer
) {
    companion object {
        val EMPTY_STATE: String = SportCaster.instance.getString(R.string.empty_data)
    }

    val playerId: Int = player.playerId ?: 0
    val playerNameForSorting: String = player.lastName ?: EMPTY_STATE
    val playerDisplayName: CharSequence = PlayerUtils.getPlayerNameInitialLastPositionSpan(
        player.firstName?.firstOrNull()?.toString(), player.lastName, null
    )
    val jerseyNum: String = player.playerTeamAssociations?.firstOrNull()?.jerseyNum ?: EMPTY_STATE
    /**
     * These two fall back to empty text, not the placeholder used for sorting and jersey number.
     */
    val playerInitial: String = player.firstName?.firstOrNull()?.toString() ?: ""
    val playerLastName: String = player.lastName ?: ""
    val playerFirstName = player.firstName
}
