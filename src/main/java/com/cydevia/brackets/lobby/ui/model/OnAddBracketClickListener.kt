/*
 * Receives the add-bracket tap for one pool, with isBpc and game id.
 */
package com.cydevia.brackets.lobby.ui.model

interface OnAddBracketClickListener {
    fun onAddBracketClicked(isBpc: Boolean, gameUid: String, poolId: String)
}
