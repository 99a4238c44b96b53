/*
 * Builds the diffable title item for one player row in the standings list from one of three
 * standings sources: an entry score, an overall pickem entry or a survivor user. Each source maps
 * to the same id, name, rank and mine flag; the list diff uses entryId for identity and compares
 * name, rank and isMine for content.
 */
package com.cydevia.pickem.standings.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsEntry
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsUser

class PicksStandingsPlayerRowTitleModel(
    val entryId: String,
    val name: String?,
    val rank: String?,
    val isMine: Boolean
) : IPicksStandingsItem {

    /**
     * Identity rests on entryId alone, so the same entry with a new rank counts as one row whose
     * contents changed, not as a new row.
     */
    override fun areItemsSame(otherObj: IDiffCompare?): Boolean = otherObj is PicksStandingsPlayerRowTitleModel && entryId == otherObj.entryId

    /**
     * The cast assumes areItemsSame has already confirmed the type; a null or another item type
     * here would throw.
     */
    override fun areContentsSame(otherObj: IDiffCompare?): Boolean =
        name == (otherObj as PicksStandingsPlayerRowTitleModel).name
                && rank == otherObj.rank
                && isMine == otherObj.isMine

    companion object {
        fun build(pickemStandingsUserScoreInfo: PickemStandingsUserScoreInfo): PicksStandingsPlayerRowTitleModel {
            return PicksStandingsPlayerRowTitleModel(
                pickemStandingsUserScoreInfo.entryId,
                pickemStandingsUserScoreInfo.playerName,
                pickemStandingsUserScoreInfo.rank,
                pickemStandingsUserScoreInfo.isMine
            )
        }

        fun build(entry: PickemOverallStandingsEntry): PicksStandingsPlayerRowTitleModel {
            return PicksStandingsPlayerRowTitleModel(
                entry.entryId,
                entry.entryName,
                entry.rank,
                entry.isEntryMine
            )
        }

        /**
         * Survivor users carry no rank, so the rank field is always null for these rows.
         */
        fun build(entry: SurvivorStandingsUser): PicksStandingsPlayerRowTitleModel {
            return PicksStandingsPlayerRowTitleModel(
                entry.entryId,
                entry.playerName,
                null,
                entry.isMine
            )
        }
    }
}
