/*
 * Describes the line score row: league, team names, logos and ids, plus a LiveData that carries
 * the score payload separately from the row itself.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.model

import androidx.lifecycle.LiveData
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.LineScorePayload

/**
 * Line Score model for use in models lists/recyclers
 */
class LineScoreModel(
    val leagueId: Int,
    val awayTeamName: String,
    val awayTeamLogoUrl: String?,
    val homeTeamName: String,
    val homeTeamLogoUrl: String?,
    val homeTeamId: Int?,
    val awayTeamId: Int?,
    val lineScoreLiveData: LiveData<LineScorePayload>
) : FootballBoxScoreAdapter.IFootballBoxScoreItem {

    override fun areItemsSame(item: IDiffCompare): Boolean {
        return item is LineScoreModel
    }

    /**
     * Only names and logo URLs are compared; league, team ids and the LiveData are ignored, so
     * changes there do not mark the row changed.
     */
    override fun areContentsSame(item: IDiffCompare): Boolean {
        item as LineScoreModel
        return item.awayTeamName == awayTeamName
                && item.homeTeamName == homeTeamName
                && item.awayTeamLogoUrl == awayTeamLogoUrl
                && item.homeTeamLogoUrl == homeTeamLogoUrl
    }
}
