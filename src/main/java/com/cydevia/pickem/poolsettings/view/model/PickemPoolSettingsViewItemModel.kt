package com.cydevia.pickem.poolsettings.view.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.view.adapter.IPickemPoolSettingsViewItem

/**
 * Represents view model that handles title and related value with some optionally shown additional elements (like "info" button CTA or a
 * "New" Tag)
 */
data class PickemPoolSettingsViewItemModel
(
    val title: String,
    val value: String,
    val infoIconContentType: PoolSettingsInfoContentType? = null,
    val showNewTag: Boolean = false
)
: IPickemPoolSettingsViewItem
{
    // Identity is the title alone, so two rows with equal titles are treated as the same row.
    override fun areItemsSame(other: IDiffCompare): Boolean
    {
        return other is PickemPoolSettingsViewItemModel && this.title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean
    {
        // DiffUtil calls this only after areItemsSame returned true, which guarantees the cast.
        // Title is already equal by then.
        return this.value == (other as PickemPoolSettingsViewItemModel).value && this.infoIconContentType == other.infoIconContentType && this.showNewTag == other.showNewTag
    }
}
