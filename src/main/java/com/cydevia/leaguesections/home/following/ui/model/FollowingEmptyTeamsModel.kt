/*
 * Diff model for the empty-teams card, which carries the login state read when the model is built.
 */
package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.login.repository.UserManager

class FollowingEmptyTeamsModel : IFollowingItem {
  /**
   * This is read once at construction, so a later login change only shows up after a new model is
   * created and diffed.
   */
  val isUserLoggedIn: Boolean = UserManager.isUserLoggedIn()

  override fun areItemsSame(other: IDiffCompare?): Boolean = other is FollowingEmptyTeamsModel
  override fun areContentsSame(other: IDiffCompare?): Boolean {
    val otherModel = other as FollowingEmptyTeamsModel
    return isUserLoggedIn == otherModel.isUserLoggedIn
  }
}
