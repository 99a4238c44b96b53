/*
 * Holds polls-screen state that survives fragment recreation: the navigation spec, the league
 * taken from its arenaId, a tracking helper, the selected tab index and the configuration-change
 * flag.
 */
package com.cydevia.leaguesections.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData

// Indicates that the tab index hasn't been set
const val TAB_INDEX_NOT_SET: Int = -1

class ArenaPollsViewModel constructor(val navigationSpec: NavigationSpec2) : ViewModel() {

    /**
     * Set in onPause and cleared in onResume.
     */
    var isChangingConfiguration : Boolean = false

    val league : String = navigationSpec.arenaId
    val omnitureData : OmnitureData? = OmnitureData.newInstance("rankings", league)

    /**
     * Stays -1 until onAttach seeds it or a tab is selected.
     */
    var selectedPollIndex : Int = TAB_INDEX_NOT_SET

    companion object {
        class ArenaPollsViewModelFactory constructor(val navigationSpec: NavigationSpec2) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds ArenaPollsViewModel.
                return ArenaPollsViewModel(navigationSpec) as T
            }
        }
    }

}
