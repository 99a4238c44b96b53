package com.cydevia.leaguesections.home.following.ui.model

/**
 * Interface for home (following) low content teams empty card view click callbacks.
 */
interface IHomeFollowingLowContentClickListener {
  /**
   * Called when the add teams button is clicked in the low content following view.
   */
  fun onAddTeamsClicked()
}
