package com.cydevia.brackets.pool.viewmodel.model

import com.cydevia.picks.fragment.BracketChallengePoolStandingsEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolStandingsEntryFragment

/**
 * Represents the tile data for a single entry shown in pool standings
 */
class StandingsEntry(
    // Unique ID for the entry
    val id: String,
    // Entry name
    val name: String,
    // number of points for the entry
    val points: Double,
    // the max number of possible points for the entry
    val maxPoints: Double,
    // number of correct picks for the entry
    val correctPicks: Int,
    // flag to indicate if the entry is the user's
    val isMine: Boolean,
    // flag to indicate if all picks have been made
    val allPicksMade: Boolean,
    // flag to indicate if the bpm user is missing
    // a tiebreaker value for the entry
    val missingTiebreaker: Boolean,
    // the rank of the entry within the pool
    val poolRank: Int?,
    // ID of the entry's champion team, if any
    val championTeamId: String?,
    // abbreviation of the entry's champion team, if any
    val championTeamAbbrev: String?,
    // flag to indicate if the entry can be deleted
    val canDeleteEntry: Boolean
) {
    companion object {
        /**
         * Challenge pools have no tiebreaker, so missingTiebreaker is always false here.
         */
        fun build(data: BracketChallengePoolStandingsEntryFragment): StandingsEntry {
            // allPicksMade requires an exact match, for example 63 picks of 63. Both counts at
            // zero also count as all picks made.
            return StandingsEntry(
                data.id,
                data.name,
                data.fantasyPoints,
                data.maxPoints,
                data.correctPicks,
                data.isMine,
                allPicksMade = data.picksCount == data.maxPicksCount,
                missingTiebreaker = false,
                data.poolRank,
                data.championTeam?.id,
                data.championTeam?.abbrev,
                data.canDeleteEntry
            )
        }

        /**
         * missingTiebreaker is true only when the pool requires a tiebreaker, every pick is made,
         * and needsToMakePicks is still set. In that case the remaining requirement is read as the
         * tiebreaker value.
         */
        fun build(
            data: BracketManagerPoolStandingsEntryFragment,
            poolRequiresTiebreaker: Boolean
        ): StandingsEntry {
            return StandingsEntry(
                data.id,
                data.name,
                data.fantasyPoints,
                data.maxPoints,
                data.correctPicks,
                data.isMine,
                allPicksMade = data.picksCount == data.maxPicksCount,
                missingTiebreaker = poolRequiresTiebreaker &&
                        data.picksCount == data.maxPicksCount &&
                        data.needsToMakePicks,
                data.poolRank,
                data.championTeam?.id,
                data.championTeam?.abbrev,
                data.canDeleteEntry
            )
        }
    }
}
