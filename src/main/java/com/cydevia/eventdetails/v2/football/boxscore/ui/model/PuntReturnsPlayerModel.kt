/*
 * Holds one player's display name, full name, id and optional punt-return stats for a single
 * box-score row.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter

class PuntReturnsPlayerModel(
        val playerDisplayName: String,
        val playerFullName: String?,
        val id: String?,
        val stats: PuntReturnsPlayerStatsModel?
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {
    /**
     * Identity is the id, so two players whose ids are both null count as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PuntReturnsPlayerModel && id == other.id

    /**
     * Only playerDisplayName is compared, so a change in full name or stats alone leaves contents
     * equal. The cast expects a PuntReturnsPlayerModel.
     */
    override fun areContentsSame(other: IDiffCompare?) =
            (other as PuntReturnsPlayerModel).let {
                playerDisplayName == it.playerDisplayName
            }
}
