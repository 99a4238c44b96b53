/*
 * Snapshot of both filter levels as emitted by FiltersManager, with helpers that find the selected
 * item on each level.
 */
package com.cydevia.common.filters.data

/**
 * Filtering data object.
 */
data class FiltersPayload(val firstLevelFilters: List<FilterItemModel>,
                          val secondLevelFilters: List<FilterItemModel>) {

    fun hasFirstLevelFilterSelected(): Boolean {
        return firstLevelFilters.any { it.isSelected }
    }

    fun getSelectedFirstLevelFilter(): FilterItemModel? {
        // If several items are selected, only the first in list order is returned; with none
        // selected it returns null.
        return firstLevelFilters.firstOrNull { it.isSelected }
    }

    fun hasSecondLevelFilterSelected(): Boolean {
        return secondLevelFilters.any { it.isSelected }
    }

    fun getSelectedSecondLevelFilter(): FilterItemModel? {
        return secondLevelFilters.firstOrNull { it.isSelected }
    }
}
