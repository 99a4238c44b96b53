/*
 * Keeps two-level filter state and publishes it through a StateFlow. The full first-level set is
 * stored apart from the shown first-level list. The shown list either equals that set or holds one
 * selected copy. The second level is filled only after that narrowing. Each change assigns a fresh
 * FiltersPayload snapshot to the flow. The expected order is setFirstLevelFilters, then a
 * first-level selection, then setSecondLevelFilters.
 */
package com.cydevia.common.filters.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

const val CLEAR_FILTERS_ID = "clear_filters_id"

/**
 * Handles the state of Filters and acts as StateFlow
 */
class FiltersManager() {
    /**
     * Full copy of the first level, used to restore the shown list on clear or unselect.
     */
    private val sourceOfFirstLevelFilters = mutableListOf<FilterItemModel>()

    private val firstLevelFilters = mutableListOf<FilterItemModel>()
    private val secondLevelFilters = mutableListOf<FilterItemModel>()

    /**
     * Holds null until the first change; as a StateFlow it skips a payload equal to the current
     * one.
     */
    private val _currentFiltersMutableStateFlow = MutableStateFlow<FiltersPayload?>(null)
    val currentFiltersFlow: StateFlow<FiltersPayload?> = _currentFiltersMutableStateFlow


    fun selectFilter(filterId: String) {
        // Searches the full source set, so any first-level filter can be chosen even after another
        // one was selected; the second level is left as it is.
        sourceOfFirstLevelFilters.firstOrNull { it.id == filterId }?.let {
            updateFiltersList(firstLevelFilters, listOf(it.copy(isSelected = true)))
            _currentFiltersMutableStateFlow.value = getCurrentFilters()
        }

        secondLevelFilters.firstOrNull { it.id == filterId }?.let {
            updateFiltersList(secondLevelFilters, listOf(it.copy(isSelected = true)))
            _currentFiltersMutableStateFlow.value = getCurrentFilters()
        }
    }

    fun selectFirstAndSecondLevelFilter(firstLevelFilterId: String, secondLevelFilter: FilterItemModel) {
        sourceOfFirstLevelFilters.firstOrNull { it.id == firstLevelFilterId }?.let {
            updateFiltersList(firstLevelFilters, listOf(it.copy(isSelected = true)))
        }

        updateFiltersList(secondLevelFilters, listOf(secondLevelFilter.copy(isSelected = true)))
        _currentFiltersMutableStateFlow.value = getCurrentFilters()
    }

    fun unselectFilter(filterId: String) {
        // Unselecting the first level restores the full set and discards every second-level item.
        firstLevelFilters.firstOrNull { it.id == filterId }?.let {
            updateFiltersList(firstLevelFilters, sourceOfFirstLevelFilters)

            secondLevelFilters.clear()
            _currentFiltersMutableStateFlow.value = getCurrentFilters()
        }

        secondLevelFilters.firstOrNull { it.id == filterId }?.let {
            // The second level ends up holding only this one item, now unselected.
            updateFiltersList(secondLevelFilters, listOf(it.copy(isSelected = false)))
            _currentFiltersMutableStateFlow.value = getCurrentFilters()
        }
    }

    fun getCurrentFilters(): FiltersPayload {
        // toList copies both lists, so a payload that was already emitted is not changed by later
        // edits.
        return FiltersPayload(firstLevelFilters.toList(), secondLevelFilters.toList())
    }

    fun clearFilters() {
        updateFiltersList(firstLevelFilters, sourceOfFirstLevelFilters)
        secondLevelFilters.clear()
        _currentFiltersMutableStateFlow.value = getCurrentFilters()
    }

    /**
     * Sets the different items for First level. This is to go back to the list
     * of First level once user unselects a second level filter.
     */
    fun setFirstLevelFilters(filters: List<FilterItemModel>) {
        updateFiltersList(sourceOfFirstLevelFilters, filters)

        if (firstLevelFilters.isNotEmpty()) {
            firstLevelFilters.forEach {
                // This return leaves the whole function, so while a first-level item is selected
                // only the source set is updated and nothing is emitted.
                if(it.isSelected) return
            }
        }

        updateFiltersList(firstLevelFilters, sourceOfFirstLevelFilters)
        _currentFiltersMutableStateFlow.value = getCurrentFilters()
    }

    fun setSecondLevelFilters(filters: List<FilterItemModel>) {
        // Accepted only when the first level is narrowed to one selected item, for example after
        // selectFilter; an existing second-level selection is kept over the new list.
        if (firstLevelFilters.size == 1 && firstLevelFilters.first().isSelected) {

            if (secondLevelFilters.isNotEmpty()) {
                secondLevelFilters.forEach {
                    if (it.isSelected) return
                }
            }

            updateFiltersList(secondLevelFilters, filters)
            _currentFiltersMutableStateFlow.value = getCurrentFilters()
        }
    }

    private fun updateFiltersList(listToUpdate: MutableList<FilterItemModel>, sourceList: List<FilterItemModel>) {
        listToUpdate.clear()
        listToUpdate.addAll(sourceList)
    }
}
