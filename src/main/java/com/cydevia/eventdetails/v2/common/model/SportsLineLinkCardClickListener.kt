/*
 * Lets a link card hand a URL to whatever opens the web view.
 */
package com.cydevia.eventdetails.v2.common.model

interface SportsLineLinkCardClickListener {
    fun launchSportsLineWebView(url: String)
}
