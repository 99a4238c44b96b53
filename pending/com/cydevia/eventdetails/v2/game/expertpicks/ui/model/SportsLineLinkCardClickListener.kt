package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

/**
 * Callback for a SportsLine link card click, given the URL to open in a web view.
 */
interface SportsLineLinkCardClickListener {
    fun launchSportsLineWebView(url: String)
}
