/*
 * Combines the away and home injury results into one model with a section for each team. Each
 * Result is unwrapped with getOrNull. A success goes to
 * PicksMatchupAnalysisInjuriesByTeamModel.build with that team and league, and a failure falls
 * back to buildUnavailable for that team. The two sides are handled independently, so one failed
 * fetch does not hide the other team's injuries.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuries
import com.cydevia.picks.fragment.CommonTeam

data class PicksMatchupAnalysisInjuriesModel(
    val awayInjuries: PicksMatchupAnalysisInjuriesByTeamModel,
    val homeInjuries: PicksMatchupAnalysisInjuriesByTeamModel
) {
    companion object {
        /**
         * A successful but empty list still goes through build rather than buildUnavailable. Only
         * a failed Result produces the unavailable section, so "no injuries" and "could not load"
         * stay distinct.
         */
        fun build(
            leagueInt: Int,
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            awayInjuries: Result<List<PlayerInjuries.InjuryData>>,
            homeInjuries: Result<List<PlayerInjuries.InjuryData>>
        ): PicksMatchupAnalysisInjuriesModel =
            PicksMatchupAnalysisInjuriesModel(
                awayInjuries = awayInjuries.getOrNull()
                    ?.let {
                        PicksMatchupAnalysisInjuriesByTeamModel.build(
                            leagueInt = leagueInt,
                            team = awayTeam,
                            injuries = it
                        )
                    } ?: PicksMatchupAnalysisInjuriesByTeamModel.buildUnavailable(
                        awayTeam,
                        leagueInt
                    ),
                homeInjuries = homeInjuries.getOrNull()
                    ?.let {
                        PicksMatchupAnalysisInjuriesByTeamModel.build(
                            leagueInt = leagueInt,
                            team = homeTeam,
                            injuries = it
                        )
                    } ?: PicksMatchupAnalysisInjuriesByTeamModel.buildUnavailable(
                        homeTeam,
                        leagueInt
                    )
            )
    }
}
