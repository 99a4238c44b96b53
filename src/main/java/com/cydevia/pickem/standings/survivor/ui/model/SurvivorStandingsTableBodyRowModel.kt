/*
 * Turns one user's survivor picks into a table body row for the standings list, mapping each pick
 * through PicksStandingsPickUiModel.build with the given context. In diffing, rows are matched by
 * entry id and are redrawn only when their picks list differs.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import android.content.Context

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPickUiModel

/**
 * One row of the survivor standings table: the entry id and the ui models of its picks.
 */
class SurvivorStandingsTableBodyRowModel(
    val entryId: String?,
    val picks: List<PicksStandingsPickUiModel>?,
) : IPicksStandingsItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SurvivorStandingsTableBodyRowModel && other.entryId == entryId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other as SurvivorStandingsTableBodyRowModel).picks == picks
    }


    companion object {
        fun build(
            userPicks: SurvivorStandingsUserPicks?,
            context: Context?
        ): SurvivorStandingsTableBodyRowModel {
            val uniqueIdKey = userPicks?.entryId
            // A null userPicks or a null picks list leaves picks null rather than empty, and a
            // null userPicks also leaves entryId null.
            val picksModels = userPicks?.picks?.map { pick ->
                PicksStandingsPickUiModel.build(pick, context)
            }
            return SurvivorStandingsTableBodyRowModel(
                uniqueIdKey,
                picksModels
            )
        }
    }

}
