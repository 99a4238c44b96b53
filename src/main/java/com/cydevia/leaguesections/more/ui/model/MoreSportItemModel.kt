/*
 * Holds one league row for the More tab list and its search list, built from a League plus a
 * selection flag, and supplies the identity and content checks used when the adapters diff their
 * lists.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter

class MoreSportItemModel(
    val id: String,
    val name: String,
    val logoOnLight: String?,
    val logoOnDark: String?,
    val isPriority: Boolean,
    var isSelected: Boolean
) : MoreAdapter.IMoreTabItem, MoreSearchAdapter.IMoreSearchItem {

    companion object {
        /**
         * Copies the league's id, display name, logos and priority, but the selection state comes
         * from the caller.
         */
        fun build(league: League, selected: Boolean): MoreSportItemModel {
            return MoreSportItemModel(
                id = league.id,
                name = league.displayName,
                logoOnLight = league.logoOnLight,
                logoOnDark = league.logoOnDark,
                isPriority = league.isPriority,
                isSelected = selected
            )
        }
    }

    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is MoreSportItemModel && newItem.id == this.id
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        // Compares only the name and both logos, so a change to isPriority or isSelected alone
        // counts as unchanged contents; the cast expects newItem to be a MoreSportItemModel.
        val newMoreSportItem = newItem as MoreSportItemModel
        return (newMoreSportItem.name == this.name &&
                newMoreSportItem.logoOnLight == this.logoOnLight &&
                newMoreSportItem.logoOnDark == this.logoOnDark)
    }
}
