/*
 * Callbacks reporting, by pick id, that an expert pick was expanded or collapsed.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

interface OnExpertPickExpandedListener {
    fun onExpertPickExpanded(expertPickId: String)
    fun onExpertPickCollapsed(expertPickId: String)
}
