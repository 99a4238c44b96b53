/*
 * Builds the college league list used for ordering conferences from NavigationManager's navigation
 * payload, with a factory that passes OmnitureData into the view model.
 */
package com.cydevia.settings.conferences.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.settings.conferences.ui.model.LeagueItem
import com.cydevia.utils.OmnitureData

class SettingsConferencesLeaguesViewModel(val omnitureData: OmnitureData) : ViewModel() {

  var isConfigurationChanging = false

  /**
   * Recomputed on each navigation emission; only arenas whose sport code is a college league are
   * kept, and their order is preserved.
   */
  val liveLeaguesForConferencesOrder: LiveData<List<LeagueItem>> = NavigationManager.navigationLiveData.map { payload ->
    payload.arenas
      .filter { league -> Constants.isCollegeLeague(league.sportCode) }
      .map { league ->
        CollegeLeagueNameHelper.getCollegeLeagueName(league.sportCode)?.let {
          // A league gets the helper's name when one exists and otherwise keeps its displayName,
          // with the same id either way.
          LeagueItem(it, league.id)
        } ?: LeagueItem(league.displayName, league.id)
      }
  }

  companion object {
    class ConferencesLeaguesViewModelFactory(val omnitureData: OmnitureData) : ViewModelProvider.Factory {
      /**
       * modelClass is ignored, so the unchecked cast holds only when this view model class is
       * requested.
       */
      public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SettingsConferencesLeaguesViewModel(omnitureData) as T
      }
    }
  }
}
