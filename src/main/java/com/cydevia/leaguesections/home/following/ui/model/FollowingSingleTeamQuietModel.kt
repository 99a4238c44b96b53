/*
 * Diff model for the single-team quiet row. It holds no data, so any two instances match in both
 * identity and contents.
 */
package com.cydevia.leaguesections.home.following.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem

class FollowingSingleTeamQuietModel : IFollowingItem {
  override fun areItemsSame(other: IDiffCompare?): Boolean = other is FollowingSingleTeamQuietModel
  override fun areContentsSame(other: IDiffCompare?): Boolean {
    // The cast still throws for a null or different type, even though the result is always true.
    other as FollowingSingleTeamQuietModel
    return true
  }
}
