/*
 * Represents one goalie's name row in the box score and exposes the same fields to shot charts
 * through the IShotChartBoxScorePlayer getters. build maps a Player into this row plus its
 * companion HockeyGoalieStatsModel, and the diff methods let list updates match rows by id.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.utils.PlayerUtils

class HockeyGoalieModel(
    id: String,
    val initial: String?,
    val jersey: String?,
    val lastName: String?,
    displayName: String,
    fullName: String?,
    val stats: HockeyGoalieStatsModel
) : HockeyPlayerModelBase(id, displayName, fullName),
    IShotChartBoxScorePlayer,
    HockeyBoxScoreAdapter.IHockeyBoxScoreItem {

    companion object {
        /**
         * A null player id becomes an empty string for both the row and its stats, so the two stay
         * keyed alike; stats of any type other than HockeyStats are passed on as null.
         */
        fun build(player: Player): HockeyGoalieModel {
            return HockeyGoalieModel(
                player.id ?: "",
                player.initial,
                player.jersey,
                player.lastName,
                PlayerUtils.buildPlayerNameWithInitialAndLastName(player.initial, player.lastName),
                PlayerUtils.buildFullName(player.firstName, player.lastName),
                HockeyGoalieStatsModel(
                    player.id ?: "",
                    player.stats as? HockeyStats
                )
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return if (other !is HockeyGoalieModel) {
            false
        } else(id == other.id)
    }

    /**
     * Assumes other is a HockeyGoalieModel, as after a true areItemsSame; any other type throws
     * ClassCastException. Full name and stats are not compared, since the stats have their own
     * row.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as HockeyGoalieModel
        return displayName == other.displayName &&
            jersey == other.jersey &&
            lastName == other.lastName &&
            initial == other.initial
    }

    override val shotChartPlayerId: String get() {
        return id
    }

    override val shotChartInitial: String? get() {
        return initial
    }

    override val shotChartLastName: String? get() {
        return lastName
    }

    override val shotChartJerseyNumber: String? get() {
        return jersey
    }
}
