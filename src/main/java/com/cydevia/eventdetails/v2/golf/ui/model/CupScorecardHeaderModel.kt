/*
 * Builds the column-header row for a cup match list, deriving the status label from the states of
 * the round's matches; diffing treats any two headers as the same row and redraws it only when a
 * column value differs.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.adapters.ICupScorecardItem

/**
 * Column header above the match list. Picks player/team wording and the status column label based on
 * the match set it was built from.
 */
data class CupScorecardHeaderModel(
    val playerColumn: PlayerColumn,
    val statusColumn: StatusColumn,
) : ICupScorecardItem {

    enum class PlayerColumn {
        PLAYERS,
        TEAMS,
    }

    enum class StatusColumn {
        TEE_TIME,
        TODAY,
        THRU,
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is CupScorecardHeaderModel

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is CupScorecardHeaderModel && other == this

    companion object {
        fun build(
            playerColumn: PlayerColumn,
            matchStates: List<CupMatchUiModel.MatchState>,
        ): CupScorecardHeaderModel {
            // With no states, all() is true for the PRE check first, giving TEE_TIME; a mix such
            // as PRE and POST falls through to TODAY.
            val statusColumn = when {
                matchStates.all { it == CupMatchUiModel.MatchState.PRE } -> StatusColumn.TEE_TIME
                matchStates.all { it == CupMatchUiModel.MatchState.POST } -> StatusColumn.THRU
                else -> StatusColumn.TODAY
            }
            return CupScorecardHeaderModel(playerColumn, statusColumn)
        }
    }
}
