/*
 * One callback, invoked when an error's action button is clicked.
 */
package com.cydevia.leaguesections.picks.ui.model

interface PicksErrorClickListener {
    fun onErrorActionButtonClicked()
}
