/*
 * Keeps screen state for arena standings: the league id from the navigation spec, analytics data
 * built from that id, a configuration-change flag and the selected entry. The nested factory
 * passes in the spec, which the default provider cannot supply.
 */
package com.cydevia.leaguesections.rankings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData

class ArenaRankingsViewModel(val navigationSpec: NavigationSpec2) : ViewModel() {
  val league: String = navigationSpec.arenaId
  val omnitureData: OmnitureData = OmnitureData.newInstance("standings", league)

  var isChangingConfiguration: Boolean = false

  // -1 means no rankings entry has been selected yet
  var selectedRankingsIndex: Int = -1

  companion object {
    /**
     * Ignores modelClass and always builds an ArenaRankingsViewModel behind an unchecked cast.
     */
    class ArenaRankingsViewModelFactory(val navigationSpec: NavigationSpec2) : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
          ArenaRankingsViewModel(navigationSpec) as T
    }

  }
}
