/*
 * Models the more/less toggle row of the More tab.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class MoreTabMoreLessSportsItemModel(
    val title: String
) : MoreAdapter.IMoreTabItem {

    /**
     * Any two instances count as the same row, so a new title shows up only as a content change.
     */
    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is MoreTabMoreLessSportsItemModel
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        val newMoreTabMoreItem = newItem as MoreTabMoreLessSportsItemModel
        return newMoreTabMoreItem.title == this.title
    }
}
