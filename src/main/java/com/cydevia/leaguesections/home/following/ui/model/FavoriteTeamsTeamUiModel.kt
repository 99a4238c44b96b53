/*
 * Diff model for one team in the favorite teams list. Identity is delegated to the wrapped team's
 * areItemsSame. Content equality also needs the same module name and location value, plus matching
 * team contents.
 */
package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFavoriteTeamsListItem
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel

/**
 * UI model for a team item.
 */
class FavoriteTeamsTeamUiModel(
  val team: MoreTeamItemModel,
  val moduleName: String,
  val moduleLocation: HomeTrackingModuleLocation
) : IFavoriteTeamsListItem {

  override fun areItemsSame(other: IDiffCompare?): Boolean {
    return other is FavoriteTeamsTeamUiModel &&
      team.areItemsSame(other.team)
  }

  override fun areContentsSame(other: IDiffCompare?): Boolean {
    // Expects areItemsSame to have returned true first; any other type or null makes this cast
    // throw.
    val otherModel = other as FavoriteTeamsTeamUiModel
    return moduleName == otherModel.moduleName &&
      moduleLocation.location == otherModel.moduleLocation.location &&
      team.areContentsSame(otherModel.team)
  }
}
