/*
 * Diff callback for the filter adapter. It hands both the identity check and the content check to
 * the old item's own IDiffCompare methods, so each item type decides what counts as a match.
 */
@file:JvmName("FilterAdapterKt")

package com.cydevia.common.filters.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback: DiffUtil.ItemCallback<IFilterItem> = object : DiffUtil.ItemCallback<IFilterItem>() {
    override fun areItemsTheSame(oldItem: IFilterItem, newItem: IFilterItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IFilterItem, newItem: IFilterItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
