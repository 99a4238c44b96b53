/*
 * Holds one golfer's pre-event tee times, keyed by round in a SparseArray, and tells a list differ
 * whether rows show the same golfer, by cbsId, and the same times.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray

import com.cydevia.common.callbacks.IDiffCompare

data class LeaderboardGolferPreEventRoundInfo(val cbsId: Int) : IDiffCompare {

    var roundTeeTimes = SparseArray<String>()

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardGolferPreEventRoundInfo
                && cbsId == other.cbsId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other is LeaderboardGolferPreEventRoundInfo
                && sameTeeTimes(this.roundTeeTimes, other.roundTeeTimes))
    }

    /**
     * Sorted SparseArray keys allow index-wise matching; {1:"8:00"} and {1:"8:10"} differ.
     */
    private fun sameTeeTimes(a: SparseArray<String>, b: SparseArray<String>): Boolean {
        if (a.size() != b.size()) return false
        for (i in 0 until a.size()) {
            if (a.keyAt(i) != b.keyAt(i) || a.valueAt(i) != b.valueAt(i)) return false
        }
        return true
    }
}
