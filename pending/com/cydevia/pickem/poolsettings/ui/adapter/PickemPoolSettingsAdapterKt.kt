/*
 * Tells ListAdapter how to compare setting rows by passing both checks to the old item's own
 * areItemsSame and areContentsSame methods.
 */
package com.cydevia.pickem.poolsettings.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IPoolSettingsItem>() {

    override fun areItemsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
