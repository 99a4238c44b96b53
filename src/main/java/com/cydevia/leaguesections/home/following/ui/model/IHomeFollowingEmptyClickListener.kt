package com.cydevia.leaguesections.home.following.ui.model

/**
 * Interface for home (following) logged out and logged in teams empty card view click callbacks.
 */
interface IHomeFollowingEmptyClickListener {
  /**
   * Called when the login button is clicked in the empty following view.
   */
  fun onLogInClicked()

  /**
   * Called when the add teams button is clicked in the empty following view.
   */
  fun onAddTeamsClicked()
}
