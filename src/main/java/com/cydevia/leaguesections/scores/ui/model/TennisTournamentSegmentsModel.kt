/*
 * A list row for one tournament's segment choices, keyed by league and tournament id. Its contents
 * compare the full segment list and the current selection.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * Model that represents a set of the tennis tournament segments in a list
 */
class TennisTournamentSegmentsModel(val leagueInt: Int,
                                    val tournamentId: String,
                                    val selectedSegment: CompetitionType?,
                                    val allSegments: List<CompetitionType>)
    : IScoresUIDataItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any non-matching type or null falls through the safe cast to false.
        return (other as? TennisTournamentSegmentsModel)?.let { segments ->
            leagueInt == segments.leagueInt && tournamentId == segments.tournamentId
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The list comparison is order-sensitive: [A, B] against [B, A] has equal sizes but fails
        // at index 0. The size check runs first, so indexing the other list never goes out of
        // range.
        return (other as TennisTournamentSegmentsModel).let { segments ->
            allSegments.size == segments.allSegments.size &&
                allSegments.withIndex().all {
                    it.value == segments.allSegments[it.index]
                } &&
                selectedSegment == segments.selectedSegment
        }
    }
}
