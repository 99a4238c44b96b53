/*
 * Keeps per-league tracking state, the analytics data and a configuration-change flag, inside a
 * ViewModel so it survives screen recreation. The nested factory builds it from an arena id.
 */
package com.cydevia.leaguesections.standings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.utils.OmnitureData

class StandingsTrackingViewModel(val league: String) : ViewModel() {
    var omnitureData: OmnitureData? = null
    var isChangingConfiguration = false

    companion object {
        class StandingsTrackingViewModelFactory(val arenaId: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return StandingsTrackingViewModel(arenaId) as T
            }
        }
    }
}
