/*
 * Builds the game-log row for a scheduled game from a server game entry, holding date text and an
 * opponent label. The date follows the league rule: a raw point string for league id 0, otherwise
 * a formatted long. Diffing matches rows by date and then compares only the opponent label.
 */
package com.cydevia.playerprofile.gamelog.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.gamelog.PlayerProfileGameLogHelper
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter
import com.cydevia.playerprofile.gamelog.server.FantasyPlayerGameLogGame
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GameLogScheduledUiModel(val date: String,
                              val opponent: String) : PlayerGameLogRecyclerAdapter.IPlayerGameLogItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is GameLogScheduledUiModel) {
            return false
        }

        return date == other.date
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is not a scheduled row, so this relies on being called only
        // after areItemsSame has matched the type.
        other as GameLogScheduledUiModel

        return opponent == other.opponent
    }

    companion object {
        fun build(leagueId: Int, game: FantasyPlayerGameLogGame): GameLogScheduledUiModel {
            val date : String
            if (leagueId == 0) {
                date = game.point.orEmpty()
            } else {
                date = PlayerProfileGameLogHelper.formatDate(game.point?.toLongOrNull()).orEmpty()
            }

            // A home game shows the bare opponent abbreviation, while an away game passes it into
            // the away string resource. A null abbreviation becomes an empty string in both cases.
            val opponentName = when {
                game.isHomeGame() -> game.opponentTeamAbbreviation.orEmpty()
                else -> SportCaster.getInstance().getString(R.string.player_profile_game_log_opponent_away, game.opponentTeamAbbreviation.orEmpty())
            }

            return GameLogScheduledUiModel(date, opponentName)
        }
    }

}
