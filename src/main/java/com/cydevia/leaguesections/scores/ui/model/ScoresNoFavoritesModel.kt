/*
 * Marks the scores list's empty-favorites state; any two instances are the same item, and contents
 * differ only when isLoggedIn changes.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class ScoresNoFavoritesModel(val isLoggedIn: Boolean) : IScoresUIDataItem {

  override fun areItemsSame(other: IDiffCompare): Boolean {
    return other is ScoresNoFavoritesModel
  }

  override fun areContentsSame(other: IDiffCompare): Boolean {
    return other is ScoresNoFavoritesModel && this.isLoggedIn == other.isLoggedIn
  }
}
