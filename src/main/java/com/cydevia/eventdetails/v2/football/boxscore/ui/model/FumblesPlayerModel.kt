/*
 * Row item naming one player in the fumbles section, with that player's fumble stats model
 * attached. Rows are matched by id, and only the display name is compared.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class FumblesPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: FumblesPlayerStatsModel?
): FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is FumblesPlayerModel && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This expects to be called only after areItemsSame has returned true; any other type
        // throws ClassCastException.
        val model = other as FumblesPlayerModel
        return this.playerDisplayName == model.playerDisplayName
    }
}
