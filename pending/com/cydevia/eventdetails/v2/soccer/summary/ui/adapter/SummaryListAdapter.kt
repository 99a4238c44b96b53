package com.cydevia.eventdetails.v2.soccer.summary.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Both identity and content checks are left to each summary item's own comparison.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ISummaryItem>() {
    override fun areItemsTheSame(oldItem: ISummaryItem, newItem: ISummaryItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ISummaryItem, newItem: ISummaryItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
