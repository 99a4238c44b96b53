/*
 * Builds a player's per-round scorecard lists from a server response. Rounds are sorted by number,
 * rounds without holes are dropped, the current round is flagged, and placeholders pad the list to
 * four.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.viewmodel

import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyGolfScorecardResponse
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.ScorecardRoundDataList

class GolfScorecardPayload(private val playerName: String,
                           private val playerStatus: String?,
                           response: PrimpyGolfScorecardResponse) {
    companion object {
        private const val MAX_ROUNDS = 4
    }

    val roundDataLists = ArrayList<ScorecardRoundDataList>()

    init {
        // When the data block or the round number is missing, round 1 is treated as current.
        val currentRound = response.data?.currentRound ?: 1
        response.data?.rounds?.sortedBy { it.roundNumber }?.forEach { round ->
            if (round.holes != null) {
                roundDataLists.add(ScorecardRoundDataList(playerName, playerStatus, round, round.roundNumber == currentRound))
            }
        }

        if (roundDataLists.size < MAX_ROUNDS) {
            // With rounds 1 and 2 present, this adds two placeholders numbered 3 and 4. More than
            // four rounds are kept unchanged.
            val numberOfMissingRounds = MAX_ROUNDS - roundDataLists.size

            for (i in 0 until numberOfMissingRounds) {
                roundDataLists.add(ScorecardRoundDataList(playerName, playerStatus, roundDataLists.size + 1))
            }
        }
    }

    /**
     * The first match wins; returns null if no round has that tab name.
     */
    fun getRoundDataListByTabName(tabName: String): ScorecardRoundDataList? {
        for (roundDataList in roundDataLists) {
            if (roundDataList.tabName == tabName) {
                return roundDataList
            }
        }

        return null
    }
}
