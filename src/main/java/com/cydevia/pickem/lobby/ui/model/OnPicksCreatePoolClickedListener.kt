package com.cydevia.pickem.lobby.ui.model

/**
 * A click listener for create a pool clicks
 */
interface OnPicksCreatePoolClickedListener {
    /**
     * Receives the clicked button's text, which may be null.
     */
    fun onCreatePoolClicked(buttonText: String?)
}
