/*
 * Bundles the model for each section of a picks matchup analysis screen into one immutable value.
 * It also reports whether the Sportsline slot holds a no-pick model that is neither unavailable
 * nor in error. The HUD model and both matchup models are required. The other sections are
 * nullable, and several default to null so callers can leave them out.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertPicksModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisGameDetailsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisLatestOddsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMatchupModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPostseasonFooterModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPreviousGamesComponentModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisTeamComparisonModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisUserPickModel

/**
 * As a data class, two payloads with equal section models compare equal, and copy() can replace
 * one section while keeping the rest.
 */
data class PicksMatchupAnalysisPayload(
        val hudModel: PicksMatchupAnalysisHudModel,
        val teamComparisonModel: PicksMatchupAnalysisTeamComparisonModel?,
        val sportslinePickModel: IPicksMatchupAnalysisItem? = null,
        val picksAwayOffenseVsHomeDefenseModel: PicksMatchupAnalysisMatchupModel,
        val picksAwayDefenseVsHomeOffenseModel: PicksMatchupAnalysisMatchupModel,
        val userPickModel: PicksMatchupAnalysisUserPickModel?,
        val injuriesModel: PicksMatchupAnalysisInjuriesModel? = null,
        val oddsModel: PicksMatchupAnalysisLatestOddsModel?,
        val expertPicksModel: PicksMatchupAnalysisExpertPicksModel? = null,
        val previousGamesComponentModel: PicksMatchupAnalysisPreviousGamesComponentModel? = null,
        val gameDetailsModel: PicksMatchupAnalysisGameDetailsModel? = null,
        val postseasonFooterModel: PicksMatchupAnalysisPostseasonFooterModel? = null
) {
    /**
     * Returns true only when all three checks pass. A null slot or any other item type gives
     * false.
     */
    fun isSportslineNonSubscriber(): Boolean {
        // The is check smart-casts this val property to the no-pick model, so the next two lines
        // can read its isUnavailable and isError flags.
        return sportslinePickModel is MatchupAnalysisSportslineNoPickModel &&
                !sportslinePickModel.isUnavailable &&
                !sportslinePickModel.isError
    }
}
