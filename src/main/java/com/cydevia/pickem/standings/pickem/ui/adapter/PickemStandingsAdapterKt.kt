/*
 * Compares standings items for ListAdapter's diffing by delegating both identity and content
 * checks to the items' own methods.
 */
@file:JvmName("PickemStandingsAdapterKt")

package com.cydevia.pickem.standings.pickem.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem

internal val diffItemCallback = object : DiffUtil.ItemCallback<IPicksStandingsItem>() {
    // A true result lets DiffUtil keep the row and then compare contents.
    override fun areItemsTheSame(oldItem: IPicksStandingsItem, newItem: IPicksStandingsItem) =
        oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IPicksStandingsItem, newItem: IPicksStandingsItem) =
        oldItem.areContentsSame(newItem)
}
