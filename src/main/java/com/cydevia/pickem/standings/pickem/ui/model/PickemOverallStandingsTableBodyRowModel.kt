/*
 * Turns one overall standings entry into a table body row of per-column score models, one per
 * round score and in the same order. The list differ treats rows with equal entry ids as the same
 * item and compares their contents by the list of score models.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

class PickemOverallStandingsTableBodyRowModel(
    private val entryId: String,
    val periodScores: List<PickemOverallPeriodScoreModel>
) : IPicksStandingsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PickemOverallStandingsTableBodyRowModel &&
                other.entryId == entryId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // This cast throws for any other item type, so contents must only be compared after
        // areItemsSame has returned true.
        other as PickemOverallStandingsTableBodyRowModel
        return other.periodScores == periodScores
    }

    companion object {
        fun build(entry: PickemOverallStandingsEntry): PickemOverallStandingsTableBodyRowModel {
            return PickemOverallStandingsTableBodyRowModel(
                entryId = entry.entryId,
                periodScores = entry.roundScores.map {
                    PickemOverallPeriodScoreModel.build(it)
                }
            )
        }
    }
}
