/*
 * Supplies the diff callback MoreSearchAdapter passes to ListAdapter, handing both checks to the
 * old item's IDiffCompare methods.
 */
package com.cydevia.leaguesections.more.ui.adapters

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<MoreSearchAdapter.IMoreSearchItem>() {
    override fun areItemsTheSame(oldItem: MoreSearchAdapter.IMoreSearchItem, newItem: MoreSearchAdapter.IMoreSearchItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil asks this only for pairs that areItemsTheSame already matched.
    override fun areContentsTheSame(oldItem: MoreSearchAdapter.IMoreSearchItem, newItem: MoreSearchAdapter.IMoreSearchItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
