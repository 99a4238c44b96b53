/*
 * Turns filter data models into the item list for one filter row and wraps that list in
 * FiltersDataList.
 */
package com.cydevia.common.filters.ui.adapter

import com.cydevia.common.filters.data.FilterItemModel
import com.cydevia.common.filters.ui.model.ClearFiltersOption
import com.cydevia.common.filters.ui.model.FilterOption

class FiltersDataList(val items: List<IFilterItem>) {

    companion object {

        fun buildFilters(filters: List<FilterItemModel>?, isTopLevel: Boolean): FiltersDataList {
            val filterItems = mutableListOf<IFilterItem>()
            val selectedFilters = filters?.filter { it.isSelected }

            // Example with A selected, B not selected and C selected: the top level gives Clear,
            // A, C, and the second level gives A, B, C. A top level with nothing selected takes
            // the else branch and shows every option without Clear.
            if (isTopLevel && selectedFilters != null && selectedFilters.isNotEmpty()) {
                // it is top level, there are values already set and we want to show "Clear"
                filterItems.add(ClearFiltersOption())
                filterItems.addAll(selectedFilters.map { FilterOption.build(it) })
            } else {
                // A null input list gives an empty row.
                val filtersList = filters?.map { FilterOption.build(it) } ?: emptyList()
                filterItems.addAll(filtersList)
            }

            return FiltersDataList(filterItems)
        }


    }

}
