/*
 * Names the scoring formats a scorecard can use and parses them from text.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import java.util.Locale

enum class GolfScorecardFormat {
    STABLEFORD,
    STROKE,
    TEAMMATCH;


    val isStrokeScoring: Boolean
        get() = when (this) {
            STROKE, TEAMMATCH -> true
            else -> false
        }

    companion object {
        fun getGolfScorecardFormat(format: String) : GolfScorecardFormat? {
            // Matching ignores case, so "stroke" gives STROKE; any other text gives null.
            return when (format.uppercase(Locale.ROOT)) {
                "STABLEFORD" -> STABLEFORD
                "STROKE" -> STROKE
                "TEAMMATCH" -> TEAMMATCH
                else -> null
            }
        }
    }

}
