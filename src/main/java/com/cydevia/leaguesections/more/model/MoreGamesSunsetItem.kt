package com.cydevia.leaguesections.more.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

/**
 *  A data model representing the state of a more games sunset
 */

class MoreGamesSunsetItem() : MoreAdapter.IMoreTabItem {

    /**
     * The class holds no state, so any two sunset items match.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreGamesSunsetItem
    }

    /**
     * With no fields, contents never differ and never need rebinding.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }

}
