/*
 * Callback that receives a player search player model on selection.
 */
package com.cydevia.pickem.playersearch.model

interface OnPlayerSelectedListener {
    fun playerSelected(playerSearchPlayerModel: PlayerSearchPlayerModel)
}
