/*
 * Hands DiffUtil's identity and content checks to the items' own areItemsSame and areContentsSame,
 * so how ListAdapter detects moves and changes depends entirely on how each IDefaultFilterItem
 * implements those two methods.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterItem

internal val diffItemCallback = object : DiffUtil.ItemCallback<IDefaultFilterItem>() {
    override fun areItemsTheSame(oldItem: IDefaultFilterItem, newItem: IDefaultFilterItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IDefaultFilterItem, newItem: IDefaultFilterItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
