/*
 * Holds the state of the single HQ Live entry in the rundown tab row: whether it is selected and
 * whether its animation has run. The adapter reads and sets that state through the tab interface,
 * and the diff reads it through the compare callbacks.
 */
package com.cydevia.rundown.ui.teamnav.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsRecyclerAdapter

class HQLiveTab(isSelected: Boolean) : IDiffCompare, RundownTabsRecyclerAdapter.IRundownTab {

    private var isSelected = isSelected
    private var hasAnimated = false

    /**
     * Any two instances count as the same item, so the diff treats HQ Live as one slot and
     * re-binds it only when selection changes.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is HQLiveTab
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is HQLiveTab) {
            this.isSelected == other.isSelected
        } else {
            false
        }
    }

    override fun isTabSelected(): Boolean {
        return isSelected
    }

    override fun setTabSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun hasTabAnimated(): Boolean {
        return hasAnimated
    }

    override fun setHasTabAnimated(hasAnimated: Boolean) {
        this.hasAnimated = hasAnimated
    }

}
