package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFavoriteTeamsListItem
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem

/**
 * Wraps the whole favorite teams row, so any two instances count as the same item.
 */
class FavoriteTeamsUiModel(
  val teams: List<IFavoriteTeamsListItem>
) : IFollowingItem {

  override fun areItemsSame(other: IDiffCompare?): Boolean {
    return other is FavoriteTeamsUiModel
  }

  override fun areContentsSame(other: IDiffCompare?): Boolean {
    val otherModel = other as FavoriteTeamsUiModel
    // Contents match only when both lists have equal length and each pair at the same index
    // matches by identity and content. Order matters: [A, B] against [B, A] returns false.
    return if (teams.size == otherModel.teams.size) {
      teams.withIndex().all { (index, team) ->
        val otherTeam = otherModel.teams[index]
        team.areItemsSame(otherTeam) && team.areContentsSame(otherTeam)
      }
    } else {
      false
    }
  }
}
