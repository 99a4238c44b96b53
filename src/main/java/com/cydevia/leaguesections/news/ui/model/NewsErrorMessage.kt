/*
 * Model for the news list's error row, which the list diff treats as one item that is updated in
 * place.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

/**
 * Used to display an error message in the news feature.
 */
class NewsErrorMessage(val message: String, val displayClearFilters: Boolean, val shortTopMargin:Boolean = false) : INewsListItem {

    /**
     * Any other NewsErrorMessage matches, so a new message updates the existing row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is NewsErrorMessage
    }

    /**
     * Casts other unchecked, so it must be called only after areItemsSame returned true.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return message == (other as NewsErrorMessage).message && displayClearFilters == other.displayClearFilters && shortTopMargin == other.shortTopMargin
    }
}
