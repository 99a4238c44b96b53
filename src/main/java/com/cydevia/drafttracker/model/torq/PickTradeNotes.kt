/*
 * Pairs an optional integer pick number with optional trade notes; Pick reads only the notes.
 */
package com.cydevia.drafttracker.model.torq

data class PickTradeNotes(
    val pick: Int?,
    val notes: List<TradeNote>?
)
