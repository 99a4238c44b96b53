/*
 * Defines an entry row shown before selection Sunday; it is identified by entryId and counts as
 * changed when its name or its delete permission changes.
 */
package com.cydevia.brackets.pool.ui.model

import com.cydevia.brackets.pool.ui.adapter.PreTournamentAdapter
import com.cydevia.common.callbacks.IDiffCompare

class PreSelectionSundayEntryModel(val entryId: String, val entryName: String, val canDeleteEntry: Boolean): PreTournamentAdapter.IPreTournamentItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is PreSelectionSundayEntryModel &&
                entryId == otherItem.entryId
    }

    /**
     * A change only in canDeleteEntry still triggers a rebind, so the row's delete option stays in
     * step with the data.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        val otherRow = otherItem as PreSelectionSundayEntryModel
        return entryName == otherRow.entryName &&
                canDeleteEntry == otherRow.canDeleteEntry
    }
}
