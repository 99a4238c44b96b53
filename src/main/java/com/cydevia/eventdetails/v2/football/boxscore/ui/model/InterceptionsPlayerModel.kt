/*
 * Player row of the interceptions section, holding names, an id and a stats model; identity rests
 * on the id and content on the display name alone.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class InterceptionsPlayerModel(
    val playerDisplayName: String,
    val playerFullName: String?,
    val id: String?,
    val stats: InterceptionsPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is InterceptionsPlayerModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes other is an InterceptionsPlayerModel, as the cast requires; playerFullName and
        // stats do not affect the result.
        val model = other as InterceptionsPlayerModel
        return playerDisplayName == model.playerDisplayName
    }
}
