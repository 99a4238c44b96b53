/*
 * Classifies a hole's stroke count against its par into a GolfHoleResultEnum bucket, returning
 * RESULT_NONE when either value is missing.
 */
package com.cydevia.eventdetails.v2.golf.ui

import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_BIRDIE
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_BOGEY
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_DOUBLE_BOGEY_OR_WORSE
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_EAGLE_OR_BETTER
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_NONE
import com.cydevia.eventdetails.v2.golf.ui.model.GolfHoleResultEnum.RESULT_PAR

object GolfHelper {

    fun getHoleResult(score: Int?, par: Int?): GolfHoleResultEnum {
        score ?: return RESULT_NONE
        par ?: return RESULT_NONE

        // A score of zero counts as no result, the same as a missing score.
        if (score == 0) return RESULT_NONE

        // Example: par 4 with score 3 is one under, giving a birdie; par 5 with score 3 is two
        // under, giving eagle or better.
        if (score < par) {
            if (par - score == 1) return RESULT_BIRDIE
            return RESULT_EAGLE_OR_BETTER
        }

        // Example: par 4 with score 7 is three over, which matches no case and falls through to
        // double bogey or worse.
        when (score - par) {
            0 -> return RESULT_PAR
            1 -> return RESULT_BOGEY
        }
        return RESULT_DOUBLE_BOGEY_OR_WORSE
    }

}
