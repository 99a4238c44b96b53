package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel

/**
 * Interface to be called when the favorite teams items are clicked in the home feed following segment.
 */
interface OnHomeFavoriteTeamsClickListener {
  /**
   * Called when a team item is clicked.
   */
  fun onTeamItemClicked(team: MoreTeamItemModel, moduleName: String, moduleLocation: HomeTrackingModuleLocation)

  /**
   * Called when a team add item is clicked.
   */
  fun onAddTeamItemClicked(moduleName: String, moduleLocation: HomeTrackingModuleLocation)
}
