package com.cydevia.leaguesections.more.ui.model

/**
 * Callback for a dismiss tap that passes a boolean visibility state to the implementer.
 */
interface MoreDismissClickListener {
    fun onDismissClicked(stateVisible: Boolean)
}
