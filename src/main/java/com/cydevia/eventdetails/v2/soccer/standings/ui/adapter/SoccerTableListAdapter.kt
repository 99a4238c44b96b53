/*
 * Lets ListAdapter's DiffUtil decide item identity and content changes by asking the old row to
 * compare itself with the new one.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback: DiffUtil.ItemCallback<ISoccerTableItem> = object : DiffUtil.ItemCallback<ISoccerTableItem>() {
    override fun areItemsTheSame(oldItem: ISoccerTableItem, newItem: ISoccerTableItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil calls this only for pairs that areItemsTheSame accepted.
    override fun areContentsTheSame(oldItem: ISoccerTableItem, newItem: ISoccerTableItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
