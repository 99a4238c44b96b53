/*
 * Defines the string codes for expert-pick market types, sides, streak market types and results,
 * and maps result text back to the Result enum.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.server

class ExpertPickConstants {

    companion object {
        const val MARKET_TYPE_SPREAD = "POINT_SPREAD"
        const val MARKET_TYPE_MONEY_LINE = "MONEY_LINE"
        const val MARKET_TYPE_OVER_UNDER = "OVER_UNDER"
        const val MARKET_TYPE_PROP = "PROP"

        const val SIDE_OVER = "OVER"
        const val SIDE_UNDER = "UNDER"

        const val STREAK_MARKET_TYPE_SIDES_OVERALL = "SIDES_OVERALL"
        const val STREAK_MARKET_TYPE_OVERALL = "OVERALL"
        const val STREAK_MARKET_TYPE_POINT_SPREAD_OVERALL = "POINT_SPREAD_OVERALL"
        const val STREAK_MARKET_TYPE_OVER_UNDER_OVERALL = "OVER_UNDER_OVERALL"
        const val STREAK_MARKET_TYPE_MONEY_LINE_OVERALL = "MONEY_LINE_OVERALL"
        /**
         * isPropStreak matches this as a suffix, so any streak type ending in _PROP counts as a
         * prop streak.
         */
        const val STREAK_MARKET_TYPE_PROP_SUBSTRING = "_PROP"

        const val RESULT_WIN = "Win"
        const val RESULT_LOSS = "Loss"
        const val RESULT_PUSH = "Push"
    }

    enum class Result(val heliosResult: String) {
        WIN(RESULT_WIN),
        LOSS(RESULT_LOSS),
        PUSH(RESULT_PUSH);

        companion object {
            /**
             * Compares exactly and case-sensitively, so "win" or any unlisted text returns null.
             */
            fun fromString(value: String): Result? =
                entries.firstOrNull { it.heliosResult == value }
        }
    }
}
