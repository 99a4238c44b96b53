package com.cydevia.pickem.poolsettings.edit.settings.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Both DiffUtil checks are delegated to the items. DiffUtil asks about contents only for pairs
 * that areItemsTheSame matched.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPoolSettingsItem>() {
    override fun areItemsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean =
            oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IPoolSettingsItem, newItem: IPoolSettingsItem): Boolean =
            oldItem.areContentsSame(newItem)
}
