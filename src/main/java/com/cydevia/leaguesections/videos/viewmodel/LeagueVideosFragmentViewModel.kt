/*
 * Holds the navigation spec and videos placement for a league videos screen, and builds one
 * OmnitureData from them on first use. The nested factory lets a ViewModelProvider construct the
 * model with both arguments.
 */
package com.cydevia.leaguesections.videos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.navigation.model.placements.VideosPlacement
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData

class LeagueVideosFragmentViewModel(
    val navigationSpec: NavigationSpec2,
    val placement: VideosPlacement
) : ViewModel() {

    companion object {
        class LeagueVideosFragmentViewModelFactory(
            val navigationSpec: NavigationSpec2,
            val placement: VideosPlacement
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return LeagueVideosFragmentViewModel(navigationSpec, placement) as T
            }
        }
    }

    /**
     * The first read builds the object from placementId, arenaId and a null third argument, sets
     * the show name from displayName and caches it in omnitureDataValue, so later reads return the
     * same instance.
     */
    val omnitureData: OmnitureData
        get() = omnitureDataValue ?: OmnitureData.newInstance(navigationSpec.placementId, navigationSpec.arenaId, null).apply {
            setShowName(navigationSpec.displayName)
            omnitureDataValue = this
        }

    private var omnitureDataValue: OmnitureData? = null
}
