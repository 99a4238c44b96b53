/*
 * Describes the line score row of the hockey box score: team names, logos and ids, with the score
 * values arriving through lineScoreLiveData rather than fields.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import androidx.lifecycle.LiveData

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.LineScorePayload

/**
 * UI facing model that represents the line score part of the hockey box score.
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
) : HockeyBoxScoreAdapter.IHockeyBoxScoreItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two LineScoreModel instances count as the same item, whatever their league or teams.
        return other is LineScoreModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for other types. Only names and logo URLs are compared, so a change to
        // leagueId, the team ids or the LiveData alone does not mark the row changed.
        val otherModel = other as LineScoreModel
        return otherModel.awayTeamName == awayTeamName &&
                otherModel.homeTeamName == homeTeamName &&
                otherModel.awayTeamLogoUrl == awayTeamLogoUrl &&
                otherModel.homeTeamLogoUrl == homeTeamLogoUrl
    }
}
