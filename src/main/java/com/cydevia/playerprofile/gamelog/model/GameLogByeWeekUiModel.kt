/*
 * Builds the game-log row shown for a bye week, which holds only its date text.
 */
package com.cydevia.playerprofile.gamelog.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.gamelog.PlayerProfileGameLogHelper
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter
import com.cydevia.playerprofile.gamelog.server.FantasyPlayerGameLogGame

class GameLogByeWeekUiModel(val date: String) : PlayerGameLogRecyclerAdapter.IPlayerGameLogItem {

    /**
     * Two rows are the same item when their dates match, and their contents always count as equal
     * because the date is their only field.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if (other !is GameLogByeWeekUiModel) {
            return false
        }

        return date == other.date
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

    companion object {
        fun build(leagueId: Int, game: FantasyPlayerGameLogGame): GameLogByeWeekUiModel {
            // With league id 0, the raw point string is used as it is. Otherwise point is parsed
            // as a long and formatted, and a null point or null format result gives an empty
            // string.
            val date = when {
                (leagueId == 0) -> game.point.orEmpty()

                else -> {
                    PlayerProfileGameLogHelper.formatDate(game.point?.toLongOrNull()).orEmpty()
                }
            }
            return GameLogByeWeekUiModel(date)
        }
    }

}
