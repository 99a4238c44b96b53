/*
 * Picks the current or closed odds label from game status and decides which leagues show moneyline
 * before spread.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object OddsUiModelHelper {

    fun getCurrentOrClosedHeaderString(@Constants.GameStatus gameStatus: Int): String {
        // Statuses 0 and 7 get the current label; every other status, including unknown ones, gets
        // closed.
        return if (gameStatus == 0 || gameStatus == 7) {
            SportCaster.getInstance()
                    .getString(R.string.current)
        } else {
            SportCaster.getInstance()
                    .getString(R.string.closed)
        }
    }

    fun shouldPrioritizeMoneyLine(leagueId: Int): Boolean {
        return (3 == leagueId || 2 == leagueId || Constants.isSoccerLeague(leagueId))
    }
}
