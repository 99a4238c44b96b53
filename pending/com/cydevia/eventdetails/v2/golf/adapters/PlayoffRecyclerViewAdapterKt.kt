@file:JvmName("PlayoffRecyclerViewAdapterKt")

package com.cydevia.eventdetails.v2.golf.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks go to the items' own IDiffCompare methods, so each model decides its own identity
 * and content equality.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem>() {
    override fun areItemsTheSame(oldItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, newItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, newItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
