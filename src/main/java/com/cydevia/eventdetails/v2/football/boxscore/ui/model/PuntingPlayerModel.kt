/*
 * Holds one player's display name, full name, id and optional punting stats for a single box-score
 * row.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntingPlayerModel(
        val playerDisplayName: String,
        val playerFullName: String?,
        val id: String?,
        val stats: PuntingPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    /**
     * Identity is the id, so two players whose ids are both null count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PuntingPlayerModel && id == other.id


    /**
     * Only playerDisplayName is compared, so stats or full-name changes alone leave contents
     * equal. The cast expects a PuntingPlayerModel.
     */
    override fun areContentsSame(other: IDiffCompare?) =
            (other as PuntingPlayerModel).let {
                playerDisplayName == it.playerDisplayName
            }
}
