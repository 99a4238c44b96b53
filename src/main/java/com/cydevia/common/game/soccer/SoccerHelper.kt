package com.cydevia.common.game.soccer

/**
 * Soccer helper class.
 */
class SoccerHelper {

    companion object {
        private const val SOCCER_AGGREGATE_SCORING_TRUST_DATE = 1652884200000L

        /**
         * Helper method to determine if an event's start time supports the reporting of aggregate scoring.  Soccer
         * events starting before SOCCER_AGGREGATE_SCORING_TRUST_DATE should not show aggregate scoring.
         */
        fun canTrustAggregateScore(startDateTime: Long?): Boolean {
            // A missing start time becomes 0, which is below the threshold, so unknown start times
            // never trust aggregate scores.
            val startDt = startDateTime ?: 0L
            // The start time must be in the same units as SOCCER_AGGREGATE_SCORING_TRUST_DATE; the
            // threshold itself counts as trusted.
            return startDt >= SOCCER_AGGREGATE_SCORING_TRUST_DATE
        }
    }
}
