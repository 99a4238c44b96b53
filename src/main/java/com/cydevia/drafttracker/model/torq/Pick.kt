/*
 * Holds one draft selection and derives, from its trade notes, a slash-joined list of the other
 * teams named in the first note that lists any teams.
 */
package com.cydevia.drafttracker.model.torq

import com.cydevia.drafttracker.model.PickedPlayer

data class Pick(
    val round: String,
    val tradeNotes: PickTradeNotes?,
    val selectNum: String,
    val teamAbbr: String,
    val comment: String?,
    val status: String?,
    val player: PickedPlayer?,
    val grades: List<Grade>?,
    val selectionType: String?
) {
    fun getTradesString(): String? {
        return getTradeString(teamAbbr, tradeNotes?.notes)
    }

    companion object {
        /**
         * Example: teams [NYG, DAL, PHI] with DAL omitted gives "NYG/PHI". Null notes, or no note
         * with teams, give null, and a note naming only the omitted team gives an empty string.
         */
        fun getTradeString(teamAbbrToOmit: String, notes: List<TradeNote>?): String? {
            val tradeNote = notes?.firstOrNull {
                !it.teams.isNullOrEmpty()
            } ?: return null
            return tradeNote.teams?.filter { it != teamAbbrToOmit }?.joinToString("/") { it }
        }
    }
}
