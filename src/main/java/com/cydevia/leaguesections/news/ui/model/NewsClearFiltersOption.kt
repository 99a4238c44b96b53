/*
 * Represents the clear-filters entry in the news filter options, where every instance matches any
 * other and never reports changed content.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter

class NewsClearFiltersOption : NewsFilterOptionsAdapter.INewsFilterItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is NewsClearFiltersOption
    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
