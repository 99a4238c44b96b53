/*
 * Exposes the enabled conferences of one league, chosen by leagueInt, as ConferenceItem rows, and
 * resolves that league's title through CollegeLeagueNameHelper.
 */
package com.cydevia.settings.conferences.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.settings.conferences.ui.model.ConferenceItem
import com.cydevia.utils.OmnitureData

class SettingsFavoriteConferencesViewModel(val leagueInt: Int, val omnitureData: OmnitureData) : ViewModel() {

  var isConfigurationChanging = false

  /**
   * Each repository emission is copied into a new ArrayList in the same order, so an empty result
   * gives an empty list.
   */
  val liveLeaguesForConferencesOrder: LiveData<ArrayList<ConferenceItem>> =
      ConferenceRepository.getEnabledConferencesForLeagueLiveData(leagueInt).map { enabledConferences ->
        val leagues = arrayListOf<ConferenceItem>()
        for (conference in enabledConferences) {
          leagues.add(ConferenceItem(conference))
        }
        leagues
      }

  companion object {
    class FavoriteConferencesViewModelFactory(val leagueId: Int, val omnitureData: OmnitureData) :
        ViewModelProvider.Factory {
      /**
       * Builds the view model from the factory's leagueId whatever modelClass is requested.
       */
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SettingsFavoriteConferencesViewModel(leagueId, omnitureData) as T
      }
    }
  }

  /**
   * Returns null for sport codes the helper does not name.
   */
  fun getLeagueTitle(leagueSportCode: Int): String? {
    return CollegeLeagueNameHelper.getCollegeLeagueName(leagueSportCode)
  }
}
