/*
 * Turns a player's kickoff return stats into display strings fixed at construction, substituting
 * "0" for any missing player, section or value, and compares rows by id and then by all five
 * strings.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class KickoffReturnsPlayerStatsModel(val id: String?, playerStats: Player?) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    val returns: String = playerStats?.kickoffReturns?.returns ?: "0"
    val yards: String = playerStats?.kickoffReturns?.yards ?: "0"
    val average: String = playerStats?.kickoffReturns?.average ?: "0"
    val longestReturn: String = playerStats?.kickoffReturns?.longestReturn ?: "0"
    val touchDowns: String = playerStats?.kickoffReturns?.touchDowns ?: "0"

    /**
     * Rows match by id alone; two rows whose ids are both null count as the same item.
     */
    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is KickoffReturnsPlayerStatsModel &&
                id == item.id
    }

    /**
     * Every displayed string is compared, so any changed stat marks the row changed.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as KickoffReturnsPlayerStatsModel
        return returns == item.returns
                && yards == item.yards
                && average == item.average
                && longestReturn == item.longestReturn
                && touchDowns == item.touchDowns
    }
}
