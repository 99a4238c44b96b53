package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks go to the old item, so each recap item's own IDiffCompare methods decide both
 * identity and content.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<ISoccerRecapItem>() {
    override fun areItemsTheSame(oldItem: ISoccerRecapItem, newItem: ISoccerRecapItem) =
        oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: ISoccerRecapItem, newItem: ISoccerRecapItem) =
        oldItem.areContentsSame(newItem)
}
