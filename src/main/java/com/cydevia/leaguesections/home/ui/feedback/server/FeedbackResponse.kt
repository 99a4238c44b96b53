/*
 * Server reply to a feedback submission; either field may be null.
 */
package com.cydevia.leaguesections.home.ui.feedback.server

data class FeedbackResponse(
    val success: Boolean?,
    val id: String?
)
