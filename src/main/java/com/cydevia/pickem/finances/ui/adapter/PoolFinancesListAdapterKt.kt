/*
 * Diff callback for the adapter that hands both the identity check and the content check to each
 * item's own IDiffCompare methods.
 */
package com.cydevia.pickem.finances.ui.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * The old item always decides, so each model's comparison must cope with new items of other
 * classes.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<IPoolFinancesItem>() {

    override fun areItemsTheSame(
        oldItem: IPoolFinancesItem,
        newItem: IPoolFinancesItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: IPoolFinancesItem,
        newItem: IPoolFinancesItem
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
