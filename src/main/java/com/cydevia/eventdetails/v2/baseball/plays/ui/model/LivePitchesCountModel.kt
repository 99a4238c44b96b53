/*
 * Carries balls, strikes, outs, the occupied bases and whether the inning is active as one row of
 * the plays list.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter

class LivePitchesCountModel(
        val balls: Int,
        val strikes: Int,
        val outs: Int,
        val onFirstBase: Boolean,
        val onSecondBase: Boolean,
        val onThirdBase: Boolean,
        val inningActive: Boolean
) : BaseballPlaysAdapter.IBaseballPlayItem {

    /**
     * Every count model matches every other, so there is a single count row whose contents are
     * diffed.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LivePitchesCountModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Smart-casts other, which throws for any other type; all seven fields are compared.
        other as LivePitchesCountModel
        return strikes == other.strikes &&
                balls == other.balls &&
                outs == other.outs &&
                onFirstBase == other.onFirstBase &&
                onSecondBase == other.onSecondBase &&
                onThirdBase == other.onThirdBase &&
                inningActive == other.inningActive
    }
}
