package com.cydevia.eventdetails.v2.common.model

/**
 * Interface to send player click events out via activity callbacks. Called every time a player detail is clicked.
 */
interface OnPlayerClickedListener {
    /**
     * Notify the respective activity container that a player is clicked.
     *
     * @param playerId The ID of the clicked player.
     * @param playerName The name of the clicked player.
     */
    fun onPlayerClicked(playerId: Int, playerName: String?)
}
