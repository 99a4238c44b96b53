/*
 * Callback for a tapped bench player's id and nullable name.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

interface OnBenchPlayerClickedListener {
    fun onBenchPlayerClicked(playerId: Int, playerName: String?)
}
