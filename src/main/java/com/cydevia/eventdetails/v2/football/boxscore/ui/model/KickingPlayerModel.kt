/*
 * Player row of the kicking section; identity rests on the id, where two null ids match, and
 * content on the display name.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class KickingPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: KickingPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is KickingPlayerModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes other is a KickingPlayerModel; playerFullName and stats do not affect the
        // result.
        val model = other as KickingPlayerModel
        return playerDisplayName == model.playerDisplayName
    }
}
