/*
 * Supplies the DiffUtil callback the player search adapter passes to ListAdapter, handing both
 * checks to the items' own IDiffCompare methods, each called on the old item with the new one.
 */
@file:JvmName("PlayerSearchListAdapterKt")

package com.cydevia.pickem.playersearch.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<PlayerSearchListAdapter.IPlayerSearchItem>() {
    override fun areItemsTheSame(oldItem: PlayerSearchListAdapter.IPlayerSearchItem, newItem: PlayerSearchListAdapter.IPlayerSearchItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // A false result rebinds the row while still treating it as the same item.
    override fun areContentsTheSame(oldItem: PlayerSearchListAdapter.IPlayerSearchItem, newItem: PlayerSearchListAdapter.IPlayerSearchItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
