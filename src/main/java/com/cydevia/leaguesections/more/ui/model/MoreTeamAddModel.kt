/*
 * Marks the add-team tile placed in a teams page, with no data.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsByPageAdapter

class MoreTeamAddModel() : MoreTeamsByPageAdapter.IMoreTeamsPageItem {

    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is MoreTeamAddModel
    }

    /**
     * Always true, so an add tile never counts as changed.
     */
    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        return true
    }
}
