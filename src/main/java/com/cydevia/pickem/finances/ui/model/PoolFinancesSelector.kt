/*
 * Holds the state of the finances screen's control row: whether the segment control and edit
 * option show, which segment is selected, and the two segment labels.
 */
package com.cydevia.pickem.finances.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PoolFinancesSelector(
    val displaySegmentControl: Boolean,
    val displayEdit: Boolean,
    val selectedSegment: String
) : IPoolFinancesItem {

    /**
     * Read from the SportCaster instance at construction, in the order player finances then pool
     * payouts; not part of the diff.
     */
    val segmentLabels = listOf(
        SportCaster.instance.getString(R.string.player_finances),
        SportCaster.instance.getString(R.string.pool_payouts)
    )

    /**
     * Any two selectors count as the same item, so a diff treats the selector as one row whose
     * contents change.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PoolFinancesSelector
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes areItemsSame already matched a selector; any other type throws here.
        other as PoolFinancesSelector
        return displayEdit == other.displayEdit &&
                displaySegmentControl == other.displaySegmentControl &&
                selectedSegment == other.selectedSegment
    }
}
