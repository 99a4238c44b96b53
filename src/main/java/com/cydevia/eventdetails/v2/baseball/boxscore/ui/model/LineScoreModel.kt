/*
 * Holds both teams' names, logo URLs and ids for the box score's line-score row, plus a LiveData
 * of LineScorePayload that delivers the inning data apart from these fixed fields. The two diff
 * methods let the box-score adapter decide whether this row can be reused or must be rebound.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import androidx.lifecycle.LiveData

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.LineScorePayload

class LineScoreModel (val awayTeamName: String,
                      val awayTeamLogoUrl: String?,
                      val homeTeamName: String,
                      val homeTeamLogoUrl: String?,
                      val homeTeamId: Int?,
                      val awayTeamId: Int?,
                      val lineScoreLiveData: LiveData<LineScorePayload>) :
        BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    /**
     * Any two LineScoreModel instances count as the same item whatever their fields hold, so this
     * row is matched by type alone.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LineScoreModel
    }

    /**
     * Only team names and logo URLs are compared; a changed team id or a different LiveData
     * instance alone does not mark the row as changed.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val lineScoreModel = other as LineScoreModel
        return lineScoreModel.awayTeamName == awayTeamName &&
                lineScoreModel.homeTeamName == homeTeamName &&
                lineScoreModel.awayTeamLogoUrl == awayTeamLogoUrl &&
                lineScoreModel.homeTeamLogoUrl == homeTeamLogoUrl
    }

}
