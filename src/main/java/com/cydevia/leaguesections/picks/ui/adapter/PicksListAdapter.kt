/*
 * Provides the DiffUtil callback for picks rows, handing identity and content checks to each
 * item's own comparison methods.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksItem>() {
    override fun areItemsTheSame(oldItem: IPicksItem, newItem: IPicksItem): Boolean {
        // DiffUtil checks contents only for pairs that this reports as the same item.
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPicksItem, newItem: IPicksItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
