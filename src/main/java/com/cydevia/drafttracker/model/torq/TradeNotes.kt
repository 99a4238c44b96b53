/*
 * Like PickTradeNotes, but its pick is a required string rather than an optional Int.
 */
package com.cydevia.drafttracker.model.torq

data class TradeNotes(
    val pick: String,
    val notes: List<TradeNote>?
)
