/*
 * Assembles the latest-preferences rows. build appends three fixed rows after the caller's items,
 * and buildWithNewDefault replaces only the default row's label while keeping every other item in
 * its place.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.adapters

import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterDefaultOption
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterFavoritesOption
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterLeaguePreferencesOption
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

class LatestPreferencesDataList(
    val items: List<ILatestPreferencesItem>
) {
    companion object {
        fun build(
            list: List<ILatestPreferencesItem>,
            defaultId: String?
        ): LatestPreferencesDataList {
            val listItems = mutableListOf<ILatestPreferencesItem>()
            listItems.addAll(list)
            // The rows added after the caller's items always come in this order: league
            // preferences, default filter, favorites. For example, two filter options give five
            // rows, with the default row fourth.
            listItems.add(NewsFilterLeaguePreferencesOption())

            // The label is null when defaultId is null or when buildOptionById returns null for
            // it, and NewsFilterDefaultOption.build receives that null.
            val label = if (null != defaultId) NewsFilterOption.buildOptionById(defaultId)?.label else null
            listItems.add(NewsFilterDefaultOption.build(label))
            listItems.add(NewsFilterFavoritesOption())

            return LatestPreferencesDataList(listItems)
        }

        fun buildWithNewDefault(
            oldItems: List<ILatestPreferencesItem>,
            defaultId: String?
        ): LatestPreferencesDataList {
            // Each NewsFilterDefaultOption is rebuilt with the new label, while other items are
            // reused as the same objects in the same positions. If no default row exists, the list
            // is returned unchanged.
            val listItems = oldItems.map { item ->
                if (item is NewsFilterDefaultOption) {
                    val label = defaultId?.let { NewsFilterOption.buildOptionById(it)?.label }
                    NewsFilterDefaultOption.build(label)
                } else {
                    item
                }
            }

            return LatestPreferencesDataList(listItems)
        }
    }
}
