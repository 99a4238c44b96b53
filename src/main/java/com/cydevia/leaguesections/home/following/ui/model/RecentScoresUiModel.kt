/*
 * Diff model for the recent scores row, which wraps a list of games compared one by one.
 */
package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

class RecentScoresUiModel(
  val games: List<BaseScoreboardTeamGame>
) : IFollowingItem {

  override fun areItemsSame(other: IDiffCompare?): Boolean {
    return other is RecentScoresUiModel
  }

  override fun areContentsSame(other: IDiffCompare?): Boolean {
    val otherModel = other as RecentScoresUiModel
    // Equal only when the sizes match and each game at the same index matches by identity and
    // content. Order matters, and any length difference returns false immediately.
    return if (games.size == otherModel.games.size) {
      games.withIndex().all { (index, game) ->
        game.areItemsSame(otherModel.games[index]) && game.areContentsSame(otherModel.games[index])
      }
    } else {
      false
    }
  }
}
