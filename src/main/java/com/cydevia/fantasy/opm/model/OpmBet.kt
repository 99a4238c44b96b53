package com.cydevia.fantasy.opm.model

import org.json.JSONException
import org.json.JSONObject

/**
 * One betting line of a team in an office pool game (its money line or its spread), as the league
 * manager's game list sends it inside [OpmGameOdds].
 */
class OpmBet {
    companion object {
        //mapped fields
        private const val ODDS = "odds"
        private const val SPREAD = "spread"
        private const val SELECTION_ID = "selection_id"

        /**
         * Missing or null keys leave their fields null. Values are kept as text, e.g. odds "-110"
         * and spread "+3.5".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(o: JSONObject): OpmBet {
            val bet = OpmBet()
            if (!o.isNull(ODDS)) {
                bet.odds = o.getString(ODDS)
            }
            if (!o.isNull(SPREAD)) {
                bet.spread = o.getString(SPREAD)
            }
            if (!o.isNull(SELECTION_ID)) {
                bet.selectionId = o.getString(SELECTION_ID)
            }
            return bet
        }
    }

    /** American odds, e.g. "-110"; read as a number by the bet slips. */
    var odds: String? = null

    /** The spread of a spread bet, e.g. "+3.5"; null on a money line. */
    var spread: String? = null

    /** The sportsbook's id of this selection, passed on when the bet slip deep links. */
    var selectionId: String? = null
}
