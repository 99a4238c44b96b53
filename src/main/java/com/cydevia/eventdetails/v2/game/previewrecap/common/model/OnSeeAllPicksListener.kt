package com.cydevia.eventdetails.v2.game.previewrecap.common.model

/** called when the user asks to see all the expert picks */
interface OnSeeAllPicksListener {
    /**
     * Carries no game or pick data, so the listener needs its own context.
     */
    fun onSeeAllPicksClicked()
}
