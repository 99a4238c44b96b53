/*
 * Wraps one page of team tiles for a paged teams carousel, identified by its page position. Its
 * contents are equal only when every tile matches pair by pair.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsByPageAdapter

import java.util.ArrayList

data class MoreTeamsByPageModel(
    private val position: Int,
    val pageItems: ArrayList<MoreTeamsByPageAdapter.IMoreTeamsPageItem>
) : IDiffCompare {

    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is MoreTeamsByPageModel && newItem.position == this.position
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        val newMoreTeamsByPageItem = newItem as MoreTeamsByPageModel
        // Tiles are compared by index, so [A, B] against [B, A] fails even though the same tiles
        // appear.
        if (pageItems.size != newMoreTeamsByPageItem.pageItems.size) return false
        pageItems.forEachIndexed { index, item ->
            if (!item.areItemsSame(newMoreTeamsByPageItem.pageItems[index]) ||
                !item.areContentsSame(newMoreTeamsByPageItem.pageItems[index])
            ) {
                return false
            }
        }
        return true
    }
}
