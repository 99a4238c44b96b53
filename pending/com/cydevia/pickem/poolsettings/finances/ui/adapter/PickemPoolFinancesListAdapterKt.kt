/*
 * Lets the adapter's diff ask each finances item, through its IDiffCompare methods, whether it is
 * the same entry and whether its displayed data is unchanged.
 */
package com.cydevia.pickem.poolsettings.finances.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback =
    object : DiffUtil.ItemCallback<IPoolFinancesItem>() {
        override fun areItemsTheSame(oldItem: IPoolFinancesItem, newItem: IPoolFinancesItem): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        override fun areContentsTheSame(oldItem: IPoolFinancesItem, newItem: IPoolFinancesItem): Boolean {
            return oldItem.areContentsSame(newItem)
        }
    }
