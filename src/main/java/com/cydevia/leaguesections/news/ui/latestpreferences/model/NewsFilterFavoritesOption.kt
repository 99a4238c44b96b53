/*
 * Marks the favorites row as an item without content: any two instances diff as the same,
 * unchanged row.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem

class NewsFilterFavoritesOption : ILatestPreferencesItem {
    override fun areItemsSame(other: IDiffCompare) = other is NewsFilterFavoritesOption

    override fun areContentsSame(other: IDiffCompare) = true
}
