/*
 * Holds the list of news filter options from which the user picks a default filter. The list
 * starts from NewsFilterOption.buildTopOptionsDefaultFilter and is exposed as a mapped
 * DefaultLatestFiltersDataList. A toggle first writes to LatestPreferencesRepository, then
 * rebuilds the affected options, then posts the new list and sends an analytics event.
 */
package com.cydevia.leaguesections.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.leaguesections.news.repo.LatestPreferencesRepository
import com.cydevia.leaguesections.news.ui.defaultfilter.adapter.DefaultLatestFiltersDataList
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.utils.OmnitureData

class DefaultLatestFiltersViewModel : ViewModel() {

    var isConfigChange: Boolean = false
    private val preferencesFiltersLiveData = MutableLiveData<List<ILatestPreferencesItem>>(NewsFilterOption.buildTopOptionsDefaultFilter())

    /**
     * This mapping runs again on every posted list, and items that are not NewsFilterOption are
     * dropped.
     */
    val defaultFiltersDataListLiveData: LiveData<DefaultLatestFiltersDataList> = preferencesFiltersLiveData.map {
        DefaultLatestFiltersDataList.build(it.filterIsInstance<NewsFilterOption>())
    }

    /**
     * Tapping the current default clears it, so the tap works as a toggle off. Tapping any other
     * id makes that filter the new default.
     */
    fun updateSelectedFilter(id: String) {

            if (id == LatestPreferencesRepository.getCurrentDefaultFilterId()) {
                LatestPreferencesRepository.clearDefaultFilter()
            } else {
                LatestPreferencesRepository.setFilterAsDefault(id)
            }

            // Only the previous default and the tapped option are rebuilt, and all others are
            // reused unchanged.
            preferencesFiltersLiveData.value?.map { it as NewsFilterOption }?.let { newsFilters ->
                val updatedFilters = newsFilters.map { filterOption ->
                    if (filterOption.isDefault || filterOption.id == id) {
                        getUpdatedFilterOption(filterOption)
                    } else {
                        filterOption
                    }
                }
                // postValue delivers the list later, so the tracking below reads the local
                // updatedFilters instead.
                preferencesFiltersLiveData.postValue(updatedFilters)

                updatedFilters
                    .find { it.id == id }
                    ?.let { selectedItem ->
                        omnitureData.trackAction_defaultFilterToggle(
                        id == LatestPreferencesRepository.getCurrentDefaultFilterId(),
                        selectedItem.label
                    )
                }
            }
    }

    private fun getUpdatedFilterOption(option: NewsFilterOption): NewsFilterOption {
        // Carries over id, label and level. The remaining arguments are fixed nulls and false,
        // except the last, which is re-read from filterIsDefault after the repository update.
        return NewsFilterOption(option.id, option.label, option.level, null, false, null, false, LatestPreferencesRepository.filterIsDefault(option.id))
    }

    val omnitureData: OmnitureData = OmnitureData.newInstance("default filters", null)
}
