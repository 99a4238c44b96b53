package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

/**
 * Picks tab row telling that a section (a league's top picks or expert picks) has nothing to show.
 */
class PicksTabEmptyMessageModel(titleText: String) : IPicksTabItem {
    val title: String = titleText

    override fun areItemsSame(item: IDiffCompare?): Boolean {
        return item is PicksTabEmptyMessageModel && item.title == title
    }

    /**
     * The title is the whole content, and areItemsSame already compares it.
     */
    override fun areContentsSame(item: IDiffCompare?): Boolean {
        return true
    }
}
