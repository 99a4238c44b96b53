/*
 * Receives info taps and card taps, along with the tapped card's position.
 */
package com.cydevia.leaguesections.picks.ui.model

interface TopPicksCardListener {
    fun onInfoClicked()
    fun onPicksCardClicked(card: IPickEdgeCard, position: Int)
}
