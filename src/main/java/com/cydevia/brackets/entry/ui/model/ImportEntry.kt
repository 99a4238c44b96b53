/*
 * One row in an import list, giving a diff-based adapter its checks: items match by entryId, and
 * contents match on name, checked state, pool and champion abbreviation.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.ImportAdapter
import com.cydevia.common.callbacks.IDiffCompare

class ImportEntry(val entryId: String, val entryName: String, val poolName: String, val isChecked: Boolean,
                  val championTeamAbbrev: String,
                  val championTeamLeagueInt: Int = 5) : ImportAdapter.IImportItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast, so a null or different type throws here.
        other as ImportEntry
        return entryName == other.entryName &&
                isChecked == other.isChecked &&
                poolName == other.poolName &&
                championTeamAbbrev == other.championTeamAbbrev
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ImportEntry && entryId == other.entryId
    }
}
