/*
 * Diff callback for the settings adapter that hands both the identity check and the content check
 * to the old item's own IDiffCompare methods.
 */
@file:JvmName("PickemPoolUserSettingsListAdapterKt")

package com.cydevia.pickem.poolsettings.user.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IPickemPoolUserSettingsItem>() {

    override fun areItemsTheSame(oldItem: IPickemPoolUserSettingsItem, newItem: IPickemPoolUserSettingsItem): Boolean {

        return oldItem.areItemsSame(newItem)
    }


    override fun areContentsTheSame(oldItem: IPickemPoolUserSettingsItem, newItem: IPickemPoolUserSettingsItem): Boolean {

        return oldItem.areContentsSame(newItem)
    }
}
