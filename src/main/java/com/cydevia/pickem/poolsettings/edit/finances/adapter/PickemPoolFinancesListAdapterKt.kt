/*
 * Holds the DiffUtil callback that PickemPoolFinancesListAdapter compares lists with, passing both
 * checks to the items' own IDiffCompare methods; JvmName fixes the Java class name.
 */
@file:JvmName("PickemPoolFinancesListAdapterKt")

package com.cydevia.pickem.poolsettings.edit.finances.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IPickemPoolFinancesItem>() {
    override fun areItemsTheSame(oldItem: IPickemPoolFinancesItem, newItem: IPickemPoolFinancesItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil calls this only for pairs already judged to be the same item; false leads to a
    // rebind of that row.
    override fun areContentsTheSame(oldItem: IPickemPoolFinancesItem, newItem: IPickemPoolFinancesItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
