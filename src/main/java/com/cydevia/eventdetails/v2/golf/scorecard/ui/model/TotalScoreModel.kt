/*
 * Computes the whole round's score for the total row by summing every hole's score. It shows the
 * placeholder when the holes list is null or any hole lacks a positive score. Example: eighteen
 * scores adding up to 72 show "72".
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyScorecardRound
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class TotalScoreModel(round: PrimpyScorecardRound) : IScorecardRoundMarker {
    var totalScore: String = SportCaster.getInstance().getString(R.string.empty_data)

    init {
        var total = 0
        round.holes?.let { holes ->
            for (hole in holes) {
                if (hole.score != null && hole.score!! > 0) {
                    total += hole.score!!
                }
                else {
                    // Any missing score means the round total is not shown
                    total = 0
                    break
                }
            }
        }
        if (total > 0) {
            totalScore = total.toString()
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity is the total text itself, and areContentsSame always returns true, so a new
        // total shows up as a different item rather than as a content change.
        return other is TotalScoreModel && totalScore == other.totalScore
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean = true

    override fun getSportsTableLayoutManagerTableId(): Int {
        // -1 sets this row apart from the nine-hole rows, which use 0 and 1.
        return -1
    }
}
