/*
 * Builds a team's previous-games summary. The overall, home, away and neutral record strings are
 * copied as given, and every game is converted by PreviousGameModel.build in the fragment's order.
 */
package com.cydevia.brackets.matchup.viewmodel.model

import com.cydevia.picks.fragment.MaTeamInfo

class PreviousGamesModel(
        val id: String,
        val record: String,
        val homeRecord: String,
        val awayRecord: String,
        val neutralRecord: String,
        val games: List<PreviousGameModel>
) {
    companion object {
        fun build(data: MaTeamInfo.PreviousGames) = PreviousGamesModel(
                id = data.id,
                record = data.record,
                homeRecord = data.homeRecord,
                awayRecord = data.awayRecord,
                neutralRecord = data.neutralRecord,
                games = data.games.map { PreviousGameModel.build(it) }
        )
    }
}
