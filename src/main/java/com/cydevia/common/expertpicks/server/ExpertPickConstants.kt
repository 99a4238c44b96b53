/*
 * Shared string values for market types, odds sides, pick results and streak market types, plus a
 * Result enum that turns a result string into a typed value.
 */
package com.cydevia.common.expertpicks.server

class ExpertPickConstants {
    companion object {
        const val ODDS_CONSENSUS_BOOK_ID = 31

        /**
         * Note the spread market string is POINT_SPREAD, not SPREAD.
         */
        const val MARKET_TYPE_MONEY_LINE = "MONEY_LINE"
        const val MARKET_TYPE_OVER_UNDER = "OVER_UNDER"
        const val MARKET_TYPE_PROP = "PROP"
        const val MARKET_TYPE_SPREAD = "POINT_SPREAD"

        const val ODDS_TYPE_OVER = "over"
        const val ODDS_TYPE_UNDER = "under"
        /**
         * Same strings as the Result entries' heliosResult values.
         */
        const val RESULT_WIN = "Win"
        const val RESULT_LOSS = "Loss"
        const val RESULT_PUSH = "Push"

        const val SIDE_OVER = "OVER"
        const val SIDE_UNDER = "UNDER"

        const val STREAK_MARKET_TYPE_MONEY_LINE_OVERALL = "MONEY_LINE_OVERALL"
        const val STREAK_MARKET_TYPE_OVERALL = "OVERALL"
        const val STREAK_MARKET_TYPE_OVER_UNDER_OVERALL = "OVER_UNDER_OVERALL"
        const val STREAK_MARKET_TYPE_POINT_SPREAD_OVERALL = "POINT_SPREAD_OVERALL"
        const val STREAK_MARKET_TYPE_PROP_SUBSTRING = "_PROP"

        const val STREAK_MARKET_TYPE_SIDES_OVERALL = "SIDES_OVERALL"
    }

    enum class Result(val heliosResult: String) {
        WIN("Win"),
        LOSS("Loss"),
        PUSH("Push");

        companion object {
            /**
             * Exact, case-sensitive match against heliosResult, so "Win" gives WIN but "win" or
             * any unknown string gives null.
             */
            fun fromString(value: String) : Result? {
                return entries.find { it.heliosResult == value }
            }
        }
    }
}
