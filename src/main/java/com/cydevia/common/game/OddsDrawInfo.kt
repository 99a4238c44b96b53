/*
 * Reads the draw outcome of the "3way" market, using stats for the promoted book id or else
 * consensus. It returns its opening and current odds with the selection id, or null when neither
 * odds string has content.
 */
package com.cydevia.common.game

import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.events.getMarket

class OddsDrawInfo(
    val moneyLineOpen: String?,
    val moneyLineCurrent: String?,
    /** The sportsbook selection id of the draw, for bet-slip deep links. */
    val moneyLineSelectionId: String? = null) {
    companion object {
        fun build(gameOdds: List<PrimpyOdds>, promotedBookId: Int?): OddsDrawInfo? {
            val stats = gameOdds.getMarket("3way")?.getPromotedBookOrConsensus(promotedBookId)
            val outcome = stats?.getOutcomeByType("draw")
            val openingOdds = outcome?.openingOdds
            val odds = outcome?.odds

            // One usable string is enough: opening null and current "+250" still yields an object
            // holding null opening odds.
            return if (openingOdds.isNullOrEmpty() && odds.isNullOrEmpty()) {
                null
            } else {
                OddsDrawInfo(openingOdds, odds, outcome?.selectionId)
            }
        }
    }
}
