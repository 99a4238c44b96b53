/*
 * A label row keyed by tournament id whose contents are only the segment, so switching segments in
 * one tournament updates the same row.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * Represents a segment of a tennis tournament with its segment label as the content
 */
class TennisTournamentSegmentLabelModel(val tournamentId: String, val segment: CompetitionType) :
        IScoresUIDataItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? TennisTournamentSegmentLabelModel)?.let { tournamentSegment ->
            tournamentId == tournamentSegment.tournamentId
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Like the other contents checks, this hard cast expects other to have passed
        // areItemsSame; a different type or null throws here.
        return (other as TennisTournamentSegmentLabelModel).let { segment == it.segment }
    }
}
