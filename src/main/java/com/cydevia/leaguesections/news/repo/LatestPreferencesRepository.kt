/*
 * Stores the user's news-filter choices in Preferences and mirrors some of them into LiveData for
 * observers. The set of hidden filter IDs is written as a whole by saveFilterPreferences and
 * pruned by checkDynamicFilterHiddenStatus, and both then post it to hiddenFiltersLiveData. The
 * default filter ID is kept under its own key, while defaultFilterLiveData changes only through
 * updateDefaultFilterLiveData or clearDefaultFilter. A separate temporary override ID is stored
 * alongside it and does not affect filterIsDefault. NavigationManager decides whether a default
 * that is a league should be cleared.
 */
package com.cydevia.leaguesections.news.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.utils.Preferences

object LatestPreferencesRepository {


    private const val PREF_KEY_HIDDEN_FILTERS = "prefKeyHiddenFilters"
    private const val DEFAULT_LATEST_PREFERENCE_KEY = "prefDefaultLatestPreferencesFilter"
    private const val TEMP_LATEST_PREFERENCE_OVERRIDE_KEY = "prefTemporaryLatestPreferencesFilterOverride"

    /**
     * Both LiveData fields start with no value until something is posted; postValue delivers on
     * the main thread later, not at once.
     */
    private val mutableHiddenFiltersLiveData: MutableLiveData<Set<String>?> = MutableLiveData()
    private val mutableDefaultFilterLiveData: MutableLiveData<String?> = MutableLiveData()

    val hiddenFiltersLiveData: LiveData<Set<String>?>
        get() = mutableHiddenFiltersLiveData

    val defaultFilterLiveData: LiveData<String?>
        get() = mutableDefaultFilterLiveData

    /**
     * Replaces the whole stored hidden set rather than merging into it. Only NewsFilterOption
     * items count, and each unselected one becomes hidden: options A (selected) and B (unselected)
     * give {"B"}.
     */
    fun saveFilterPreferences(filterPreferences: List<ILatestPreferencesItem>) {

        val mutableSet = mutableSetOf<String>()

        filterPreferences.filterIsInstance<NewsFilterOption>()
            .filter { !it.selected }
            .map { it.id }
            .apply {
                mutableSet.addAll(this)
            }

        Preferences.setStringSetPref(PREF_KEY_HIDDEN_FILTERS, mutableSet)
        mutableHiddenFiltersLiveData.postValue(mutableSet)
    }

    /**
     * Keeps only the hidden IDs that still match some option in filterPreferences, so IDs of
     * options that no longer exist are dropped. An empty list or no stored set saves and posts an
     * empty set; the set type collapses duplicate matches.
     */
    fun checkDynamicFilterHiddenStatus(filterPreferences: List<NewsFilterOption>) {
        val hiddenFilters = getHiddenFilters()
        val updatedHiddenFilters = mutableSetOf<String>()
        hiddenFilters?.let { hiddenFiltersNonNull ->
            hiddenFiltersNonNull.forEach { hiddenFilterId ->
                if (filterPreferences.isNotEmpty()) {
                    filterPreferences.forEach {
                        if (it.id == hiddenFilterId) {
                            updatedHiddenFilters.add(hiddenFilterId)
                            return@forEach
                        }
                    }
                }
            }
        }
        Preferences.setStringSetPref(PREF_KEY_HIDDEN_FILTERS, updatedHiddenFilters)
        mutableHiddenFiltersLiveData.postValue(updatedHiddenFilters)
    }

    private fun getHiddenFilters(): Set<String>? {
        return Preferences.getStringSetPref(PREF_KEY_HIDDEN_FILTERS)
    }

    /**
     * A filter counts as hidden when its own ID or its parent's ID is in the stored set, so hiding
     * "nfl" also hides a child whose parentId is "nfl". With nothing stored, nothing is hidden.
     */
    fun isFilterHidden(
        id: String,
        parentId: String? = null
    ): Boolean {
        val hiddenFilters = getHiddenFilters() ?: return false
        return hiddenFilters.contains(id) || (parentId != null && hiddenFilters.contains(parentId))
    }

    /**
     * Writes only the stored preference; observers of defaultFilterLiveData see the change only
     * after updateDefaultFilterLiveData is called.
     */
    fun setFilterAsDefault(id: String) {
        Preferences.setSimplePref(DEFAULT_LATEST_PREFERENCE_KEY, id)
    }

    fun updateDefaultFilterLiveData(id: String?) {
        mutableDefaultFilterLiveData.postValue(id)
    }

    /**
     * Removes the stored default and posts null, so the stored value and the LiveData end up
     * cleared together.
     */
    fun clearDefaultFilter() {
        Preferences.removeSimplePref(DEFAULT_LATEST_PREFERENCE_KEY)
        mutableDefaultFilterLiveData.postValue(null)
    }

    fun getCurrentDefaultFilterId() = Preferences.getSimplePref(
        DEFAULT_LATEST_PREFERENCE_KEY,
        null
    )

    /**
     * The override is read and written under its own key and never changes the stored default.
     */
    fun getTemporaryDefaultFilterOverrideId() = Preferences.getSimplePref(
        TEMP_LATEST_PREFERENCE_OVERRIDE_KEY,
        null
    )

    fun setTemporaryDefaultFilterOverrideId(id: String?) {
        Preferences.setSimplePref(TEMP_LATEST_PREFERENCE_OVERRIDE_KEY, id)
    }

    fun filterIsDefault(id: String): Boolean {
        return getCurrentDefaultFilterId() == id
    }

    /**
     * Clears the default only when it is a league ID known to navigation that the user no longer
     * shows; with no stored default, nothing happens.
     */
    fun resetDefaultFilterIfLeagueIsNowHidden() {
        getCurrentDefaultFilterId()?.let {
            if (isDefaultFilterHiddenLeague(it)) {
                clearDefaultFilter()
            }
        }
    }

    fun isDefaultFilterHiddenLeague(defaultId: String): Boolean {
        return isDefaultFilterLeague(defaultId) && !NavigationManager.isLeagueUserShown(defaultId)
    }

    /**
     * Returns false while navigationLiveData has no value yet, so no default is cleared before
     * navigation data arrives.
     */
    private fun isDefaultFilterLeague(defaultFilter: String): Boolean {
        val leagueIds = NavigationManager.navigationLiveData.value?.shownAndHiddenHomeNewsLeagueIds

        return leagueIds?.contains(defaultFilter) == true
    }
}
