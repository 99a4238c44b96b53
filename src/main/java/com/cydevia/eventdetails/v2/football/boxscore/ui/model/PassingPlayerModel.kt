/*
 * Describes one player's passing row with names, id and optional stats; rows match by id, nulls
 * included.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PassingPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: PassingPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is PassingPlayerModel &&
                id == item.id
    }

    /**
     * Compares display name only, so a change in stats alone is not seen; a different item type
     * makes the cast throw.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as PassingPlayerModel
        return playerDisplayName == item.playerDisplayName
    }
}
