/*
 * One selectable filter as shown in a row. It is built from a data model and compared for list
 * diffing.
 */
package com.cydevia.common.filters.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.filters.data.FilterItemModel
import com.cydevia.common.filters.ui.adapter.IFilterItem

data class FilterOption(
    val id: String,
    val label: String,
    val filterLogoInfo: FilterLogoInfo?,
    val isSelected: Boolean,
) : IFilterItem {

    /**
     * Identity is the id alone, so a changed label or selection updates the existing row instead
     * of removing it and inserting a new one.
     */
    override fun areItemsSame(otherItem: IDiffCompare): Boolean {
        return otherItem is FilterOption && id == otherItem.id
    }

    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        // Data-class equality covers id, label, logo info and selection, so a change in any of
        // them triggers a rebind.
        return otherItem is FilterOption && this == otherItem
    }

    companion object {
        fun build(filterItemModel: FilterItemModel): FilterOption {
            return FilterOption(
                filterItemModel.id,
                filterItemModel.label,
                FilterLogoInfo.buildForLightDarkLogoUrl(filterItemModel.logoUrlOnDark, filterItemModel.logoUrlOnLight),
                filterItemModel.isSelected
            )
        }

    }
}
