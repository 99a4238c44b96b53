/*
 * Describes one player's kickoff returns row with names, id and optional stats for the box score
 * list differ.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class KickoffReturnsPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: KickoffReturnsPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is KickoffReturnsPlayerModel &&
                id == item.id
    }

    /**
     * Compares display name only, so changed stats alone don't count; a different item type makes
     * the cast throw.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as KickoffReturnsPlayerModel
        return playerDisplayName == item.playerDisplayName
    }
}
