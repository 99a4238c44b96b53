package com.cydevia.drafttracker.model.torq

/**
 * Current draft progression: the round and the pick number.
 */
data class DraftCurrentState(
    val round: String?,
    val selectNum: String?,
)
