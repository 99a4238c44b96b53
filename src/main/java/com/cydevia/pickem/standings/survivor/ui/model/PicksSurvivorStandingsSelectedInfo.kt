/*
 * Holds the survivor standings round state for the UI: the pool's rounds, the selected round's id
 * and display label, and a flag that marks eliminated-players data where no player has been
 * eliminated. The two build overloads create it from either the active or the eliminated standings
 * query result. setErrorSelectedPoolRound derives a new copy from an existing instance.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.FootballPickemSurvivorStandingsEliminatedQuery
import com.cydevia.picks.fragment.CommonPoolRound

data class PicksSurvivorStandingsSelectedInfo(
    val poolRounds: List<CommonPoolRound>?,
    val selectedRoundId: String?,
    val selectedRoundLabel: String?,
    val isEliminatedDataAndZeroPlayersEliminated: Boolean = false
) {

    companion object {
        fun build(response: FootballPickemSurvivorActiveStandingsQuery.Data, selectedPoolRoundId: String?): PicksSurvivorStandingsSelectedInfo {
            val selectedPoolRound = response.getSelectedPoolRound(selectedPoolRoundId)
            return PicksSurvivorStandingsSelectedInfo(
                poolRounds = response.poolRounds,
                selectedRoundId = selectedPoolRound?.id,
                selectedRoundLabel = selectedPoolRound?.description)
        }

        /**
         * Only this overload sets the zero-eliminated flag; the active overload leaves it at its
         * default of false.
         */
        fun build(response: FootballPickemSurvivorStandingsEliminatedQuery.Data, selectedPoolRoundId: String?): PicksSurvivorStandingsSelectedInfo {
            val selectedPoolRound = response.getSelectedPoolRound(selectedPoolRoundId)
            return PicksSurvivorStandingsSelectedInfo(
                poolRounds = response.poolRounds,
                selectedRoundId = selectedPoolRound?.id,
                selectedRoundLabel = selectedPoolRound?.description,
                isEliminatedDataAndZeroPlayersEliminated = response.isZeroPlayersEliminated)
        }
    }

    fun setErrorSelectedPoolRound(selectedRoundId: String?): PicksSurvivorStandingsSelectedInfo {
        // A null round list or an id with no match sets both the id and the label to null, which
        // clears the selection. The round list and the zero-eliminated flag carry over unchanged
        // through copy.
        val currentPoolRound = this.poolRounds?.firstOrNull { it.id == selectedRoundId }
        return this.copy(
            selectedRoundId = currentPoolRound?.id,
            selectedRoundLabel = currentPoolRound?.description)
    }
}
