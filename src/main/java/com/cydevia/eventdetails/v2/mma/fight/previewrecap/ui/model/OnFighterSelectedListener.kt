package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

/**
 * Listener when a fighter is selected
 */
interface OnFighterSelectedListener {

    /**
     * Listener when Fighter is selected
     *
     * @param profileUrl profile url for the fighter
     */
    fun onFighterSelected(profileUrl : String)
}
