package com.cydevia.drafttracker.model.torq

import com.cydevia.drafttracker.model.PickedPlayer

/**
 * Payload of a [DraftTorqMessage]. Every field is nullable, so a message may leave any of them out.
 */
data class DraftAggregateBody(
    val tradeNotes: TradeNotes?,
    val current: DraftCurrentState?,
    val teams: List<DraftTeam>?,
    val selectNum: String?,
    val player: PickedPlayer?,
    val comment: String?,
    val status: String?,
    val teamAbbr: String?,
    val selectionType: String?,
    val grades: List<Grade>?,
    val picks: List<Pick>?,
)
