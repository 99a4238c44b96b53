/*
 * Re-requests Sportsline data for an event and passes on the caller's caching choice.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

internal suspend fun PicksMatchupAnalysisViewModel.refreshSportsline(event: String, isSpread: Boolean, forceUpdateCaching: Boolean) {
    // Logo URLs are read from the current payload, so they are null until a payload is set.
    requestSportsline(
            event,
            isSpread,
            payloadLiveData.value?.hudModel?.awayTeam?.teamLogoUrl,
            payloadLiveData.value?.hudModel?.homeTeam?.teamLogoUrl,
            leagueInt,
            forceUpdateCaching
    )
}
