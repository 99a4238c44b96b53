package com.cydevia.drafttracker.model.torq

/** A Torq draft-aggregate frame. Always carries a [body]. */
data class DraftTorqMessage(
    val body: DraftAggregateBody,
    val topic: String,
    val eventType: String,
)
