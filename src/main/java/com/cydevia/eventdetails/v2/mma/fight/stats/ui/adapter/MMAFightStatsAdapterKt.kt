/*
 * Compares stats items for ListAdapter by passing both DiffUtil checks to the old item's own
 * IDiffCompare methods.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IMMAFightStatsItem>() {
    override fun areItemsTheSame(oldItem: IMMAFightStatsItem, newItem: IMMAFightStatsItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IMMAFightStatsItem, newItem: IMMAFightStatsItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
