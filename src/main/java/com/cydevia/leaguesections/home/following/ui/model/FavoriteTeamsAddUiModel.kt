/*
 * Diff model for the add-team entry in the favorite teams list. Any two such entries are the same
 * item, and their contents match when the module name and location value agree.
 */
package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFavoriteTeamsListItem
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation

/**
 * UI model for Manage Favorite Teams item.
 */
class FavoriteTeamsAddUiModel(
  val moduleName: String,
  val moduleLocation: HomeTrackingModuleLocation
) : IFavoriteTeamsListItem {
  override fun areItemsSame(other: IDiffCompare?): Boolean {
    return other is FavoriteTeamsAddUiModel
  }

  override fun areContentsSame(other: IDiffCompare?): Boolean {
    // Expects areItemsSame to have returned true first; any other type or null makes this cast
    // throw.
    val otherModel = other as FavoriteTeamsAddUiModel
    return moduleName == otherModel.moduleName &&
      moduleLocation.location == otherModel.moduleLocation.location
  }
}
