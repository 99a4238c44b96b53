package com.cydevia.rundown.ui.teamnav.model

/**
 * Both view holders pass isTabClick = true when the user taps a tab.
 */
interface OnRundownTabSelectedListener {
    /**
     * The team tab with the corresponding [cbsId] was selected
     */
    fun onTeamTabSelected(cbsId: String, isTabClick: Boolean)

    /**
     * The HQ Live tab was selected
     */
    fun onHQLiveSelected(isTabClick: Boolean)
}
