/*
 * Holds the list of news filter rows for the latest preferences screen in LiveData and lets the
 * user toggle filters, with each toggle sent as a tracking action. The list starts from the top
 * filter options and the repository's current default id. updateFilterShownHidden rebuilds the
 * whole list and posts it as a new value. saveFilterPreferences writes the list back through the
 * repository, but only after at least one toggle. updateDefaultFilter and
 * checkDynamicFiltersHiddenStatus hand the current default or the current option rows to the
 * repository.
 */
package com.cydevia.leaguesections.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.leaguesections.news.repo.LatestPreferencesRepository
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.leaguesections.news.ui.latestpreferences.adapters.LatestPreferencesDataList
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterDefaultOption
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.utils.OmnitureData

class LatestPreferencesViewModel: ViewModel() {

    /**
     * Set by any toggle and never cleared in this class, so once one toggle has happened every
     * later saveFilterPreferences call writes the list.
     */
    private var preferencesUpdated = false
    /**
     * Built once, when the view model is created, from the top options and the repository's
     * default id at that moment.
     */
    private val mutableLatestPreferencesDataListLiveData =
        MutableLiveData(LatestPreferencesDataList.build(
            NewsFilterOption.buildTopOptionsLatestPreferences(),
            LatestPreferencesRepository.getCurrentDefaultFilterId()
        ))
    val latestPreferencesDataListLiveData: LiveData<LatestPreferencesDataList>
        get() = mutableLatestPreferencesDataListLiveData

    val omnitureData = OmnitureData.newInstance("latest preferences", null)

    var isConfigChange = false

    /**
     * Flips the given option's selection and rebuilds the list in one pass. The list is read as
     * each level 0 parent directly followed by its level 1 children. Once the matching parent row
     * is seen, each following level 1 row takes the same selected value and is enabled only when
     * now selected. The first row of another kind or level ends the run. Example: toggling a
     * selected parent A in [A, a1, a2, B] gives A unselected, a1 and a2 unselected and disabled,
     * and B unchanged.
     */
    fun updateFilterShownHidden(newsFilterOption: NewsFilterOption) {
        // The new state comes from the option passed in, not from the row in the list, so the
        // caller's copy decides the result.
        val newIsSelected = !newsFilterOption.selected
        var sawUpdatedParent = false
        preferencesUpdated = true
        // postValue delivers later, so getParentFilter below may still read the previous list; it
        // only needs row order and levels, which map keeps.
        mutableLatestPreferencesDataListLiveData.value?.items?.map { item ->
            when(item) {
                is NewsFilterOption -> {
                    when {
                        item.id == newsFilterOption.id -> {
                            // Level 0 is a top-level filter whose children follow it in the list
                            if (item.level == 0) {
                                sawUpdatedParent = true
                            }
                            // An id match is rebuilt with the new selection; a level 1 match keeps
                            // isEnabled true through the default argument.
                            getUpdatedFilterOption(item, newIsSelected)
                        }
                        // A child of the toggled parent follows the parent's new selection and is
                        // enabled only when that selection is true.
                        item.level == 1 && sawUpdatedParent -> {
                            getUpdatedFilterOption(item, newIsSelected, newIsSelected)
                        }
                        else -> {
                            // Any other filter row ends the run of children, so level 1 rows under
                            // a later parent are left as they are.
                            sawUpdatedParent = false
                            item
                        }
                    }
                }
                is NewsFilterDefaultOption -> {
                    // If the default filter gets deselected, clear the default
                    if (LatestPreferencesRepository.filterIsDefault(newsFilterOption.id) && newsFilterOption.selected) {
                        // Here `selected` is the state before the toggle, so this runs when the
                        // default filter is being deselected; the default row is replaced by one
                        // built with no filter.
                        LatestPreferencesRepository.clearDefaultFilter()
                        NewsFilterDefaultOption.build(null)
                    } else {
                        item
                    }
                }
                else -> {
                    sawUpdatedParent = false
                    item
                }
            }

        }?.let { mutableLatestPreferencesDataListLiveData.postValue(LatestPreferencesDataList(it)) }
        // Track the new filter selection state and its parent filter
        val parentFilter = getParentFilter(newsFilterOption)
        // A level 1 option that has a preceding parent row is labelled "parent-child"; other
        // options use their own label.
        val eventLabel = if (parentFilter != null) {
            "${parentFilter.label}-${newsFilterOption.label}"
        } else {
            newsFilterOption.label
        }
        omnitureData.trackAction_latestPreferencesToggle(newIsSelected, eventLabel)
    }

    /**
     * Copies an option with a new selection and enabled state, passes null as the fourth
     * constructor argument, and re-reads from the repository whether its id is the default.
     */
    private fun getUpdatedFilterOption(
        option: NewsFilterOption,
        newIsSelected: Boolean,
        newIsEnabled: Boolean = true
    ) = with(option) {
         NewsFilterOption(
             id,
             label,
             level,
             null,
             newIsSelected,
             isEnabled = newIsEnabled,
             isDefault = LatestPreferencesRepository.filterIsDefault(id)
         )
        }

    /**
     * Re-applies the repository's current default id to the shown list, then updates the
     * repository's default LiveData only when its value differs, so an unchanged default emits
     * nothing.
     */
    fun updateDefaultFilter() {
        val currentDefault = LatestPreferencesRepository.getCurrentDefaultFilterId()
        mutableLatestPreferencesDataListLiveData.value?.let {
            mutableLatestPreferencesDataListLiveData.postValue(
                LatestPreferencesDataList.buildWithNewDefault(it.items, currentDefault)
            )
        }

        if (currentDefault != LatestPreferencesRepository.defaultFilterLiveData.value) {
            LatestPreferencesRepository.updateDefaultFilterLiveData(currentDefault)
        }
    }

    /**
     * Nothing is written before the first toggle, and nothing is written when the list value is
     * null.
     */
    fun saveFilterPreferences() {
        if (preferencesUpdated) {
            mutableLatestPreferencesDataListLiveData.value?.let {
                LatestPreferencesRepository.saveFilterPreferences(it.items)
            }
        }
    }

    /**
     * Passes only the filter option rows; the default row and any other item type are dropped
     * before the repository check.
     */
    fun checkDynamicFiltersHiddenStatus() {
        mutableLatestPreferencesDataListLiveData.value?.items?.mapNotNull { it as? NewsFilterOption }?.let {
            LatestPreferencesRepository.checkDynamicFilterHiddenStatus(it)
        }
    }

    /**
     * Only level 1 options have a parent. The walk remembers the last level 0 row and returns it
     * on reaching the option's id. Returns null for other levels, when the id is not in the list,
     * or when no level 0 row comes first.
     */
    private fun getParentFilter(secondaryLevelFilter: NewsFilterOption): NewsFilterOption? {
        if (secondaryLevelFilter.level == 1) {
            var parent: NewsFilterOption? = null
            mutableLatestPreferencesDataListLiveData.value?.items?.forEach {
                if (it is NewsFilterOption) {
                    if (it.id == secondaryLevelFilter.id) {
                        return parent
                    } else if (it.level == 0) {
                        parent = it
                    }
                }
            }
        }
        return null
    }
}
