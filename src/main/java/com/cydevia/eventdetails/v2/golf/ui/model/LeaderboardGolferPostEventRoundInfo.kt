/*
 * Holds one golfer's post-event results and tells a list differ whether two rows show the same
 * golfer, matched by cbsId, and whether any shown result changed.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray

import com.cydevia.common.callbacks.IDiffCompare

/**
 * The data class equals and hashCode use only cbsId, so the mutable fields below do not affect
 * them.
 */
data class LeaderboardGolferPostEventRoundInfo(val cbsId: Int) : IDiffCompare {

    var toPar: String? = null
    var earnings: String? = null
    var totalScore: String? = null
    var roundData = SparseArray<String>()
    var winner = false

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is LeaderboardGolferPostEventRoundInfo
                && cbsId == other.cbsId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other is LeaderboardGolferPostEventRoundInfo
                && this.toPar == other.toPar
                && this.earnings == other.earnings
                && this.totalScore == other.totalScore
                && sameRounds(this.roundData, other.roundData)
                && this.winner == other.winner)
    }

    /**
     * SparseArray keeps keys sorted, so index-by-index matching works; {1:"68",2:"70"} and
     * {1:"68",2:"71"} fail at index 1.
     */
    private fun sameRounds(a: SparseArray<String>, b: SparseArray<String>): Boolean {
        if (a.size() != b.size()) return false
        for (i in 0 until a.size()) {
            if (a.keyAt(i) != b.keyAt(i) || a.valueAt(i) != b.valueAt(i)) return false
        }
        return true
    }
}
