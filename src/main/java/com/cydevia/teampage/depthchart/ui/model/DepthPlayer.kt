/*
 * A row for one ranked player, built from a server entry. The name and injury flag are computed at
 * construction, and the rank text is formatted lazily on first read. Diffing matches rows by
 * playerId and compares rank, name and injury flag.
 */
package com.cydevia.teampage.depthchart.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.depthchart.server.model.DepthChartPlayer
import com.cysario.sclib.R

class DepthPlayer(val rankValue: Int, player: DepthChartPlayer) : IDepthChartItem {
    val playerId: String
    val rankString: String by lazy {
        if (rankValue == 1) {
            SportCaster.getInstance().getString(R.string.depth_chart_player_rank_primary, rankValue)
        } else {
            SportCaster.getInstance().getString(R.string.depth_chart_player_rank_secondary, rankValue)
        }
    }
    var name: String
    var isInjured: Boolean

    init {
        // A missing id becomes empty, so all rows without ids match each other as the same item.
        playerId = player.playerId ?: ""

        name = SportCaster.getInstance().getString(R.string.depth_chart_player_name, player.firstName, player.lastName).trim()

        isInjured = !player.injuries.isNullOrEmpty()
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is DepthPlayer && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is DepthPlayer && (rankValue == other.rankValue && name == other.name && isInjured == other.isInjured)
    }
}
