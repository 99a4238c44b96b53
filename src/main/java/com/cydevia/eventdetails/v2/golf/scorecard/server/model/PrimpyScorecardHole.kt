/*
 * Holds one hole from the scorecard JSON and grades its score against par as one of six integer
 * result codes.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.server.model

import com.google.gson.annotations.SerializedName

class PrimpyScorecardHole(
    val par: Int?,
    val score: Int?,
    @SerializedName("number")
    val holeNumber: Int?
) {
    /**
     * A null hole number is outside the range, so this returns false.
     */
    fun isFrontNine() = IntRange(1, 9).contains(holeNumber)

    /**
     * One under par is a birdie, and further under is eagle or better. Two or more over par is
     * double bogey or worse, so par 4 with a score of 6 gives RESULT_DOUBLE_BOGEY_OR_WORSE.
     */
    val holeResult: Int get() {
        val holePar = par ?: return RESULT_NONE
        val scoreVal = score ?: return RESULT_NONE

        // A score of 0 counts as no result.
        if (scoreVal == 0) {
            return RESULT_NONE
        }

        if (scoreVal < holePar) {
            if ((holePar - scoreVal) == 1)
                return RESULT_BIRDIE
            return RESULT_EAGLE_OR_BETTER
        }

        return when (scoreVal - holePar) {
            0 -> RESULT_PAR
            1 -> RESULT_BOGEY
            else -> RESULT_DOUBLE_BOGEY_OR_WORSE
        }
    }

    companion object {
        const val RESULT_NONE = 0
        const val RESULT_EAGLE_OR_BETTER = 1
        const val RESULT_BIRDIE = 2
        const val RESULT_PAR = 3
        const val RESULT_BOGEY = 4
        const val RESULT_DOUBLE_BOGEY_OR_WORSE = 5
    }
}
