/*
 * Converts one past game from the MaTeamInfo fragment into a model with both teams, both scores
 * and the status fields. Each team goes through PreviousGameTeam.build, which has separate
 * overloads for the home and away fragment types.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class PreviousGameModel(
        val homeTeam: PreviousGameTeam?,
        val awayTeam: PreviousGameTeam?,
        val homeTeamScore: Int,
        val awayTeamScore: Int,
        val gameStatusDesc: String?,
        val gamePeriod: Int?
) {
    companion object {
        fun build(data: MaTeamInfo.Game) = PreviousGameModel(
                homeTeam = data.homeTeam?.let { PreviousGameTeam.build(it) },
                awayTeam = data.awayTeam?.let { PreviousGameTeam.build(it) },
                homeTeamScore = data.homeTeamScore,
                awayTeamScore = data.awayTeamScore,
                gameStatusDesc = data.gameStatusDesc,
                gamePeriod = data.gamePeriod
        )
    }
}
