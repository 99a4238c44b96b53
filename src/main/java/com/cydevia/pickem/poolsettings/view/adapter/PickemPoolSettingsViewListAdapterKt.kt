/*
 * Passes DiffUtil comparisons on to the items. DiffUtil compares contents only for pairs already
 * judged the same item, and the items' unchecked casts rely on that.
 */
package com.cydevia.pickem.poolsettings.view.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object: DiffUtil.ItemCallback<IPickemPoolSettingsViewItem>()
{
    override fun areItemsTheSame(oldItem: IPickemPoolSettingsViewItem, newItem: IPickemPoolSettingsViewItem): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: IPickemPoolSettingsViewItem, newItem: IPickemPoolSettingsViewItem): Boolean = oldItem.areContentsSame(newItem)
}
