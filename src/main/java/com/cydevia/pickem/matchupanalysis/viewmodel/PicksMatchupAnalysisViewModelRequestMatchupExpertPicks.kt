/*
 * Requests expert picks for one event, adding the view model's league to the caller's event ID,
 * teams and pool spread type.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.picks.fragment.CommonTeam

internal suspend fun PicksMatchupAnalysisViewModel.requestMatchupExpertPicks(
        eventCbsId: Int,
        awayTeam: CommonTeam,
        homeTeam: CommonTeam,
        poolSpreadType: PickemPoolSpreadType
) {
    requestExpertPicks(leagueInt, eventCbsId, awayTeam, homeTeam, poolSpreadType)
}
