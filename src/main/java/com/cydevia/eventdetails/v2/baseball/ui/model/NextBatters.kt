/*
 * Works out the on-deck and in-the-hole players for one team by stepping through its lineup from
 * the current batter's order, wrapping after the last listed player. build returns null unless a
 * team id and numeric order exist and at least one player is found; NextBatter copies a roster
 * player's display fields.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.eventdetails.v2.game.model.rosters.RosterPlayer
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster

class NextBatters(
    val onDeck: NextBatter?,
    val inTheHole: NextBatter?) {

    companion object {
        fun build(primpyRoster: TeamRoster?, currentBatterBattingOrder: String?): NextBatters?  {
            val teamId: String? = primpyRoster?.id
            // With no batter order, the lineup's lastBatterOrder is used; either must parse as an
            // integer.
            val currentBatterOrder: Int? = (currentBatterBattingOrder ?: primpyRoster?.lineup?.lastBatterOrder)?.toIntOrNull()
            return if (teamId != null && currentBatterOrder != null) {
                // After the last batter in the lineup, the order wraps back to the first one.
                val onDeckOrder: String = currentBatterOrder.toString()
                // Orders compare as strings, and the wrap follows whichever player is listed last,
                // not the highest order.
                val onDeckPrimpyPlayer: RosterPlayer? = if (onDeckOrder == primpyRoster?.lineup?.players?.lastOrNull()?.order) {
                    primpyRoster?.lineup?.players?.firstOrNull()
                } else {
                    primpyRoster?.lineup?.players?.firstOrNull { it?.order == (currentBatterOrder + 1).toString() }
                }
                // For orders 1 to 9: current 8 gives on deck 9, then the hole wraps to 1; current
                // 9 gives 1 and 2. No on-deck player means no hole player either.
                val hittingInTheHoleOrder: Int? = onDeckPrimpyPlayer?.order?.toIntOrNull()
                val hittingInTheHoleOrderString: String? = hittingInTheHoleOrder?.toString()
                val inTheHolePrimpyPlayer: RosterPlayer? = hittingInTheHoleOrder?.let { nonNullOrder ->
                    if (hittingInTheHoleOrderString == primpyRoster?.lineup?.players?.lastOrNull()?.order) {
                        primpyRoster?.lineup?.players?.firstOrNull()
                    } else {
                        primpyRoster?.lineup?.players?.firstOrNull { it?.order == (nonNullOrder + 1).toString() }
                    }
                }

                val nextOnDeck = onDeckPrimpyPlayer?.let { NextBatter(teamId, it) }
                val nextInTheHole = inTheHolePrimpyPlayer?.let { NextBatter(teamId, it) }

                if (nextOnDeck != null || nextInTheHole != null) {
                    NextBatters(nextOnDeck, nextInTheHole)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    class NextBatter(
        val teamId: String,
        primpyRosterPlayer: RosterPlayer) {
        val playerId: String? = primpyRosterPlayer.id
        val battingStance: String? = primpyRosterPlayer.battingHand
        val initial: String? = primpyRosterPlayer.initial
        val firstName: String? = primpyRosterPlayer.firstName
        val lastName: String? = primpyRosterPlayer.lastName
        val position: String? = primpyRosterPlayer.position
    }
}
