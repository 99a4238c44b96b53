/*
 * Lets ListAdapter's diffing hand both the identity check and the content check to the items' own
 * IDiffCompare methods.
 */
package com.cydevia.brackets.settings.ui.adapter

import androidx.recyclerview.widget.DiffUtil

internal val diffItemCallback = object : DiffUtil.ItemCallback<IBracketsPoolUserSettingsItem>() {
    override fun areItemsTheSame(oldItem: IBracketsPoolUserSettingsItem, newItem: IBracketsPoolUserSettingsItem) = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: IBracketsPoolUserSettingsItem, newItem: IBracketsPoolUserSettingsItem) = oldItem.areContentsSame(newItem)
}
