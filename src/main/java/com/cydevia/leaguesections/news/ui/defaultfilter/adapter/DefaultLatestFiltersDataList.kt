/*
 * Builds the default-filter list from the full set of filter options, keeping only the options
 * that are not marked selected.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter.adapter

import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterItem
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

class DefaultLatestFiltersDataList(
    val items: List<IDefaultFilterItem>
) {
    companion object {
        fun build(
            filterOptions: List<NewsFilterOption>
        ): DefaultLatestFiltersDataList {
            val items = mutableListOf<IDefaultFilterItem>()

            // For example, options A (selected), B and C yield items [B, C] in their original
            // order; an empty input gives an empty list.
            val filters = filterOptions
                .filter { !it.selected }
            items.addAll(filters)

            return DefaultLatestFiltersDataList(items)
        }
    }
}
