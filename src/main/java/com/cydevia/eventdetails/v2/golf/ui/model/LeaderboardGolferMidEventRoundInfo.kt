/*
 * Holds one golfer's displayed mid-event values, with per-round text keyed by round number, and
 * tells a diffing list whether two rows are the same golfer showing the same values.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray
import com.cydevia.common.callbacks.IDiffCompare

class LeaderboardGolferMidEventRoundInfo(val cbsId: Int, val inProgress: Boolean) : IDiffCompare {
    var toPar: String? = null
    var total: String? = null
    var today: String? = null
    var thru: String? = null
    var roundData = SparseArray<String>()

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LeaderboardGolferMidEventRoundInfo && cbsId == other.cbsId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is LeaderboardGolferMidEventRoundInfo) {
            toPar == other.toPar && total == other.total && today == other.today &&
                    thru == other.thru && sameRounds(roundData, other.roundData)
        } else false
    }

    /**
     * Compares entries pairwise by index, which works because SparseArray keeps keys in ascending
     * order; null values compare equal to null.
     */
    private fun sameRounds(a: SparseArray<String>, b: SparseArray<String>): Boolean {
        if (a.size() != b.size()) return false
        for (i in 0 until a.size()) {
            if (a.keyAt(i) != b.keyAt(i) || a.valueAt(i) != b.valueAt(i)) return false
        }
        return true
    }
}
