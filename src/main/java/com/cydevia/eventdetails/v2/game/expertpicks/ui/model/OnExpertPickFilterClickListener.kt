/*
 * Callbacks for picking one expert-picks filter or clearing the selection.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

interface OnExpertPickFilterClickListener {
    fun onOptionClicked(filter: ExpertPicksFilter)

    fun onClearOptionClicked()
}
