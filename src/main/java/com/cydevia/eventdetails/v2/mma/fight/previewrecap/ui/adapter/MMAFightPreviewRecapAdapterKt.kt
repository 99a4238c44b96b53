/*
 * Shared DiffUtil callback that hands both the identity check and the content check to the old
 * item, so each row model decides when it matches a new one.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IMMAFightPreviewRecapItem>() {
    override fun areItemsTheSame(oldItem: IMMAFightPreviewRecapItem, newItem: IMMAFightPreviewRecapItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IMMAFightPreviewRecapItem, newItem: IMMAFightPreviewRecapItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
