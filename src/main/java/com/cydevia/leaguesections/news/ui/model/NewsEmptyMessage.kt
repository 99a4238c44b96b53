/*
 * Model for the news list's empty-state row, which the list diff treats as one item that is
 * updated in place.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

/**
 * Used to just display an empty-state message in the news feature.
 */
class NewsEmptyMessage(val message: String, val displayClearFilters: Boolean, val shortTopMargin:Boolean = false) : INewsListItem {

    /**
     * Any other NewsEmptyMessage matches, so new text or flags update the existing row instead of
     * replacing it.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NewsEmptyMessage
    }

    /**
     * Casts other unchecked, so it must be called only after areItemsSame returned true.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return message == (other as NewsEmptyMessage).message && displayClearFilters == other.displayClearFilters && shortTopMargin == other.shortTopMargin
    }

}
