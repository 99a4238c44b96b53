/*
 * Supplies the DiffUtil callback for make-picks list items, delegating identity and content checks
 * to the items' own areItemsSame and areContentsSame.
 */
package com.cydevia.pickem.makepicks.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 *  Diff util for comparing [MakePicksListAdapter.IMakePicksItem] items
 */
private val diffItemCallback =
    object : DiffUtil.ItemCallback<MakePicksListAdapter.IMakePicksItem>() {
        override fun areItemsTheSame(
            oldItem: MakePicksListAdapter.IMakePicksItem,
            newItem: MakePicksListAdapter.IMakePicksItem
        ): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        // DiffUtil calls this only for pairs already judged the same item, to decide whether to
        // rebind.
        override fun areContentsTheSame(
            oldItem: MakePicksListAdapter.IMakePicksItem,
            newItem: MakePicksListAdapter.IMakePicksItem
        ): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }
