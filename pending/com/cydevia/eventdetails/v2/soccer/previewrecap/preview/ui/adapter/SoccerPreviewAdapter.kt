package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Hands both DiffUtil checks to the items, so each model type defines its own identity and content
 * equality. DiffUtil asks for content equality only after areItemsTheSame returned true.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ISoccerPreviewItem>() {
    override fun areItemsTheSame(oldItem: ISoccerPreviewItem, newItem: ISoccerPreviewItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ISoccerPreviewItem, newItem: ISoccerPreviewItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
