/*
 * Callback for a tapped field player's id and nullable name.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

interface OnFieldPlayerClickedListener {
    fun onFieldPlayerClicked(playerId: Int, playerName: String?)
}
