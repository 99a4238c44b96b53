/*
 * Two click callbacks, one for a primary button and one for a secondary button.
 */
package com.cydevia.leaguesections.scores.ui

interface EndOfGamesListener {
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()
}
