package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Identity and content checks are left to each item, so every item type defines its own equality
 * rules.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IExpertPicksHorizontalListItem>() {
    override fun areItemsTheSame(oldItem: IExpertPicksHorizontalListItem, newItem: IExpertPicksHorizontalListItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IExpertPicksHorizontalListItem, newItem: IExpertPicksHorizontalListItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
