/*
 * Requests injuries for both teams in the view model's league.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import com.cydevia.picks.fragment.CommonTeam

internal suspend fun PicksMatchupAnalysisViewModel.requestMatchupInjuries(awayTeam: CommonTeam, homeTeam: CommonTeam) {
    requestInjuries(leagueInt, awayTeam, homeTeam)
}
