/*
 * Holds a box score list item that carries team names, logos and ids, plus a LiveData stream of
 * line score payloads. Any two such items count as the same row, and their contents match when
 * names, logos and tournament id are equal.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import androidx.lifecycle.LiveData

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.LineScorePayload

class LineScoreModel(
    val leagueId: Int,
    val tournamentId: Int?,
    val awayTeamName: String,
    val awayTeamLogoUrl: String?,
    val homeTeamName: String,
    val homeTeamLogoUrl: String?,
    val homeTeamId: Int?,
    val awayTeamId: Int?,
    val lineScoreLiveData: LiveData<LineScorePayload>,
) : BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // This checks only the type, so two models for different teams still count as the same
        // item.
        return other is LineScoreModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This is an unchecked cast, so a null or non-LineScoreModel argument throws instead of
        // returning false.
        val itemCast: LineScoreModel = other as LineScoreModel
        // leagueId, both team ids and lineScoreLiveData are left out of this check, so a change to
        // only those still counts as the same contents.
        return (itemCast.awayTeamName == this.awayTeamName
                && itemCast.homeTeamName == this.homeTeamName
                && itemCast.awayTeamLogoUrl == this.awayTeamLogoUrl
                && itemCast.homeTeamLogoUrl == this.homeTeamLogoUrl
                && itemCast.tournamentId == this.tournamentId)
    }
}
