/*
 * Turns a Player into the name row of one skater in a hockey box score table and exposes it to the
 * shot chart. build creates a matching HockeySkaterStatsModel with the same id and tableId. The
 * diff callbacks here compare names only and leave the stats to that model.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.utils.PlayerUtils

/**
 * UI facing model for displaying a skater in the hockey box score
 */
class HockeySkaterModel(
        id: String,
        val initial: String?,
        val jersey: String?,
        val lastName: String?,
        displayName: String,
        fullName: String?,
        val tableId: Int,
        val stats: HockeySkaterStatsModel
) : HockeyPlayerModelBase(id, displayName, fullName), HockeyBoxScoreAdapter.IHockeyBoxScoreItem, IShotChartBoxScorePlayer {
    companion object {
        fun build(
                player: Player,
                tableId: Int,
        ): HockeySkaterModel {
            // A player without an id gets an empty id, so two such players count as the same item
            // in areItemsSame.
            val id = player.id ?: ""
            // Stats that are not hockey player stats become null through the safe cast, so the
            // stats model is built from no data.
            return HockeySkaterModel(
                    id = id,
                    player.initial,
                    player.jersey,
                    player.lastName,
                    PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                    PlayerUtils.buildFullName(player.firstName, player.lastName),
                    tableId,
                    HockeySkaterStatsModel(id, tableId, player.stats as? HockeyStats))
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HockeySkaterModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast assumes other is a HockeySkaterModel and throws otherwise, so this is only
        // valid after areItemsSame returned true.
        val otherModel = other as HockeySkaterModel
        return displayName == otherModel.displayName &&
               jersey == otherModel.jersey &&
               lastName == otherModel.lastName &&
               initial == otherModel.initial
    }

    override val shotChartPlayerId: String get() = id

    override val shotChartInitial: String? get() = initial

    override val shotChartLastName: String? get() = lastName

    override val shotChartJerseyNumber: String? get() = jersey
}
