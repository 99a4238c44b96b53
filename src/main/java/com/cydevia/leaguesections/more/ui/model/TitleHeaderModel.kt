/*
 * Plain title header for the More tab. Two headers match when their titles are equal, and since
 * the title is the only content, a match never counts as changed.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter

class TitleHeaderModel(val title: String) : MoreAdapter.IMoreTabItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TitleHeaderModel && other.title == title
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return true
    }
}
