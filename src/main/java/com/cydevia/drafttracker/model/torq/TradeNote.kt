/*
 * One trade note: its text and the team abbreviations that getTradeString filters and joins.
 */
package com.cydevia.drafttracker.model.torq

data class TradeNote(
    val note: String?,
    val teams: List<String>?
)
