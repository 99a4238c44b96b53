package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

/**
 * Data from Torq defining the odds screen (moneyline, over/under, spread)
 *
 * @property marketName The name of the market offering these odds
 * @property books List of [PrimpyOddsBook] odds offered my this organization (Fanduel, fan.sportsbook, DraftKings, etc)
 */
data class PrimpyOdds(
    @SerializedName("marketName") val marketName: String?,
    @SerializedName("books") val books: List<PrimpyOddsBook?>?
) {
    /**
     * Each numeric market ID has a matching market name, for example ODDS_MARKET_2WAY_ID 2 and
     * ODDS_MONEYLINE "2way". The marketIds getter builds a new list on every access.
     */
    companion object {
        /**
         * The ID of the odds book provided by the sports books that contains the consensus odds
         */
        const val ODDS_CONSENSUS_BOOK_ID = 31

        /**
         * The ID of the odds market providing the spread odds
         */
        const val ODDS_MARKET_SPREAD_ID = 1
        /**
         * The ID of the odds market providing the moneyline odds
         */
        const val ODDS_MARKET_2WAY_ID = 2
        /**
         * The ID of the odds market providing the 3way odds
         * * USE ONLY IF THE SPORT INCLUDES DRAW/TIE OPTION (MOST SOCCER)
         */
        const val ODDS_MARKET_3WAY_ID = 3
        /**
         * The ID of the odds market providing over/undert he runs scored in a game odds
         */
        const val ODDS_MARKET_TOTAL_ID = 4

        /**
         * The expected string name of the market that provides moneylime (2way, moneyline, etc) odds
         */
        const val ODDS_MONEYLINE = "2way"
        /**
         * The expected string name of the market that provides 3way odds
         * * USE ONLY IF THE SPORT INCLUDES DRAW/TIE OPTION (MOST SOCCER)
         */
        const val ODDS_DRAW = "3way"
        /**
         * The expected string name of the market that provides spread (win-by) odds
         */
        const val ODDS_SPREAD = "spread"
        /**
         * The expected string name of the market that provides over/under odds
         */
        const val ODDS_TOTAL = "total"

        /**
         * The expected string name of an odds market outcome that corresponds to the over
         */
        const val ODDS_TYPE_OVER = "over"
        /**
         * The expected string name of an odds market outcome that corresponds to the under
         */
        const val ODDS_TYPE_UNDER = "under"
        /**
         * The expected string name of an odds market outcome that corresponds to the draw/tie state
         * * USE ONLY IF THE SPORT INCLUDES DRAW/TIE OPTION (MOST SOCCER)
         */
        const val ODDS_TYPE_DRAW = "draw"

        /**
         * Quick list of all the market IDs that TORQ might provide data for - this data might not be present, but clients only need to know this list
         */
        val marketIds: List<Int>
            get() = listOf(
                ODDS_MARKET_SPREAD_ID,
                ODDS_MARKET_2WAY_ID,
                ODDS_MARKET_3WAY_ID,
                ODDS_MARKET_TOTAL_ID
            )
    }

    /**
     * Returns the active book if present, otherwise the default consensus book
     */
    fun getPromotedBookOrConsensus(bookId: Int?): PrimpyOddsBook? {
        // With a bookId, that book is tried first, then the consensus book. For example, bookId 12
        // with no book 12 present returns book 31. The result is null when books is null or
        // neither book is found.
        return if (bookId != null) {
            // Null entries in books are skipped because it?.bookId is null and never equals an
            // Int. When bookId is 31, both lookups find the same book.
            books?.firstOrNull { it?.bookId == bookId }
                ?: run { books?.firstOrNull { it?.bookId == ODDS_CONSENSUS_BOOK_ID } }
        } else {
            // A null bookId means there is no promoted book, so only the consensus book is looked
            // up.
            books?.firstOrNull { it?.bookId == ODDS_CONSENSUS_BOOK_ID }
        }
    }
}

/**
 * Returns the first entry whose marketName matches exactly. Null entries are skipped, and null
 * comes back when nothing matches.
 */
fun List<PrimpyOdds?>.getMarket(marketName: String): PrimpyOdds? {
    forEach {
        if (it?.marketName == marketName) {
            return it
        }
    }
    return null
}

