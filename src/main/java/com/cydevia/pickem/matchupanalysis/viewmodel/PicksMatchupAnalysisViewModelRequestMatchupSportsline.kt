/*
 * Requests Sportsline data for an event, taking both team logo URLs from the given HUD model.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudModel

internal suspend fun PicksMatchupAnalysisViewModel.requestMatchupSportsline(eventId: String, isSpread: Boolean, hudModel: PicksMatchupAnalysisHudModel) {
    // No caching flag is passed here, unlike in refreshSportsline.
    requestSportsline(
            eventId,
            isSpread,
            hudModel.awayTeam.teamLogoUrl,
            hudModel.homeTeam.teamLogoUrl,
            leagueInt
    )
}
