package com.cydevia.pickem.lobby.ui.model

/**
 * A click listener for entered pool clicks
 */
interface OnPicksPoolClickedListener {
    /**
     * poolItem is nullable, so implementers must handle a missing pool.
     */
    fun onPicksPoolClicked(poolItem: PicksPoolItem)
}
