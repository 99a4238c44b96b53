/*
 * Builds OpmGameOdds from a JSON object. A key that is missing or JSON null leaves its field null.
 * money_line and spread are passed to OpmBet.parse only when their value is a JSON object; other
 * value types are ignored without an error.
 */
package com.cydevia.fantasy.opm.model

import org.json.JSONException
import org.json.JSONObject

class OpmGameOdds {
    companion object {
        //mapped fields
        private const val ODDS_FROM_PREFERRED_BOOK = "odds_from_preferred_book"
        private const val BOOK_USED = "book_used"
        private const val MONEY_LINE = "money_line"
        private const val SPREAD = "spread"

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(o: JSONObject): OpmGameOdds {
            val gameOdds = OpmGameOdds()

            // parse simple data members
            if (!o.isNull(ODDS_FROM_PREFERRED_BOOK)) {
                gameOdds.oddsFromPreferredBook = o.getString(ODDS_FROM_PREFERRED_BOOK)
            }
            if (!o.isNull(BOOK_USED)) {
                gameOdds.bookUsed = o.getString(BOOK_USED)
            }

            // parse money line
            if (!o.isNull(MONEY_LINE)) {
                (o.get(MONEY_LINE) as? JSONObject)?.let { bet ->
                    gameOdds.moneyLine = OpmBet.parse(bet)
                }
            }

            // parse spread
            if (!o.isNull(SPREAD)) {
                (o.get(SPREAD) as? JSONObject)?.let { bet ->
                    gameOdds.spread = OpmBet.parse(bet)
                }
            }

            return gameOdds
        }
    }

    /**
     * The betslip code passes this through Utils.isTrue to decide whether the odds can be
     * reported.
     */
    var oddsFromPreferredBook: String? = null
    var bookUsed: String? = null
    var moneyLine: OpmBet? = null
    var spread: OpmBet? = null
}
