/*
 * Requests previous games between the two teams for a season, supplying the view model's league.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudModel
import com.cydevia.picks.fragment.CommonTeam

internal suspend fun PicksMatchupAnalysisViewModel.requestMatchupPreviousGames(awayTeam: CommonTeam,
                                                                                homeTeam: CommonTeam,
                                                                                seasonYear: String,
                                                                                hudModel: PicksMatchupAnalysisHudModel) {
    // leagueInt goes fourth here, after seasonYear, unlike the other wrappers, where it comes
    // first or follows the logo URLs.
    requestPreviousGames(awayTeam, homeTeam, seasonYear, leagueInt, hudModel)
}
