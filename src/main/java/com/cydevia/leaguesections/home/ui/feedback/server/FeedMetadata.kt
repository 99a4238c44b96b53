/*
 * Identifies the feed request and content a feedback submission refers to.
 */
package com.cydevia.leaguesections.home.ui.feedback.server

data class FeedMetadata(
    val requestId: String?,
    val expiresAt: String? = null,
    val contentId: String?
)
