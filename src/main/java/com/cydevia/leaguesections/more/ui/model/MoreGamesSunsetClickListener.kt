package com.cydevia.leaguesections.more.ui.model

/**
 * interface used by the more games item to pass on user interactions with the UI
 */
public interface MoreGamesSunsetClickListener {

    /**
     * Called from the view holder's picks button.
     */
    fun onPicksButtonClicked()

    /**
     * Called from the close X button.
     */
    fun onCloseClicked()
}
