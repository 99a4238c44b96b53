package com.cydevia.leaguesections.picks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Hands identity and content checks to each item's own IDiffCompare methods.
 */
val diffItemCallback = object : DiffUtil.ItemCallback<IPicksTabItem>()
{
    override fun areItemsTheSame(oldItem: IPicksTabItem, newItem: IPicksTabItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPicksTabItem, newItem: IPicksTabItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
