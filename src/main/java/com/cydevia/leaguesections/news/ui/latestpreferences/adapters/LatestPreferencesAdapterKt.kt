/*
 * Hands DiffUtil's identity and content checks to each ILatestPreferencesItem's areItemsSame and
 * areContentsSame, so LatestPreferencesAdapter's list updates follow each item's own definitions
 * of sameness.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.adapters

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem

internal val diffItemCallback = object : DiffUtil.ItemCallback<ILatestPreferencesItem>() {
    override fun areItemsTheSame(oldItem: ILatestPreferencesItem, newItem: ILatestPreferencesItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ILatestPreferencesItem, newItem: ILatestPreferencesItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
