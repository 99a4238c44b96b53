package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem
import com.cydevia.helios.fragment.GolfCupScorecardFragment
import com.cydevia.helios.type.RoundFormat

/**
 * Top-level cup payload: a map of round numbers to their item lists. Each non-empty list leads
 * with a [CupScorecardHeaderModel], which determines the column headers.
 */
class GolfCupScorecardPayload(
    val roundScorecards: Map<Int, List<ICupScorecardItem>>,
) {
    /**
     * Helper to access data for generating the leaderboard for a particular round.
     */
    fun matchesForRound(roundNumber: Int): List<ICupScorecardItem> {
        // An unknown round gives an empty list, never null.
        return roundScorecards[roundNumber] ?: emptyList()
    }

    companion object {
        fun build(scorecards: List<GolfCupScorecardFragment>): GolfCupScorecardPayload {
            // If two scorecards share a round number, the later one replaces the earlier.
            val rounds = scorecards.associate { it.roundNumber to buildRoundItems(it) }
            return GolfCupScorecardPayload(rounds)
        }

        fun buildRoundItems(scorecard: GolfCupScorecardFragment): List<ICupScorecardItem> {
            val matches = scorecard.matches ?: emptyList()
            // Matches in other formats, or with no UI model, are left out.
            val matchItems = matches.mapNotNull { match ->
                when (match.matchFormat) {
                    RoundFormat.SINGLE -> CupSingleMatchModel.build(match)
                    RoundFormat.FOURSOME -> CupFoursomeMatchModel.build(match)
                    RoundFormat.FOURBALL -> CupFourballMatchModel.build(match)
                    else -> null
                }
            }
            // With no items there is no header, so the data list can show its empty state.
            if (matchItems.isEmpty()) return emptyList()

            // The column and the states come from all matches, including dropped ones. A single
            // singles match is enough for PLAYERS.
            val playerColumn = if (matches.any { it.matchFormat == RoundFormat.SINGLE }) {
                CupScorecardHeaderModel.PlayerColumn.PLAYERS
            } else {
                CupScorecardHeaderModel.PlayerColumn.TEAMS
            }
            // PRE-only → TEE_TIME, POST-only → THRU, otherwise TODAY.
            val states = matches.mapNotNull { CupMatchUiModel.stateOf(it) }
            val header = CupScorecardHeaderModel.build(playerColumn = playerColumn, matchStates = states)
            return listOf(header) + matchItems
        }
    }
}
