/*
 * Row model for one importable entry, matched across list updates by entryId. A row with the same
 * entryId keeps its place, and it is rebound when its name, pool, check state or champion
 * abbreviation differs.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.ImportAdapter
import com.cydevia.common.callbacks.IDiffCompare

class ImportEntryUiModel(
    val entryId: String,
    val entryName: String,
    val poolName: String,
    val isChecked: Boolean,
    val championTeamAbbrev: String,
    val championTeamLeagueInt: Int
) : ImportAdapter.IImportItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for any other type, so this runs only after areItemsSame matched the
        // pair.
        other as ImportEntryUiModel
        return entryName == other.entryName &&
                isChecked == other.isChecked &&
                poolName == other.poolName &&
                championTeamAbbrev == other.championTeamAbbrev
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        if(other is ImportEntryUiModel) return entryId == other.entryId
        return false
    }
}
