/*
 * Supplies the DiffUtil callback that MediaAdapter passes to ListAdapter, and leaves the identity
 * and content checks to each item's own areItemsSame and areContentsSame.
 */
@file:JvmName("MediaAdapterKt")

package com.cydevia.news.article.media.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.news.article.media.model.IMediaMarkerItem

internal val diffItemCallback =  object : DiffUtil.ItemCallback<IMediaMarkerItem>() {
    override fun areItemsTheSame(oldItem: IMediaMarkerItem, newItem: IMediaMarkerItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IMediaMarkerItem, newItem: IMediaMarkerItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
