/*
 * Callback for a tap on a roster player row, receiving the player id and its model.
 */
package com.cydevia.teampage.roster.ui.model

interface OnRosterPlayerClickedListener {
    fun onRosterPlayerClicked(playerId: String, player: BaseRosterPlayerModel)
}
