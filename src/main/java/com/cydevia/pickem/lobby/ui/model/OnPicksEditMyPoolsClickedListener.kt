/*
 * Declares one no-argument callback for the edit-my-pools action.
 */
package com.cydevia.pickem.lobby.ui.model

interface OnPicksEditMyPoolsClickedListener{
    fun onPicksEditMyPoolsClicked()
}
