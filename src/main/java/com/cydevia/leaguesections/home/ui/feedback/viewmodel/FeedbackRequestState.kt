/*
 * Marks where a feedback submission request stands, with NONE before any request.
 */
package com.cydevia.leaguesections.home.ui.feedback.viewmodel

enum class FeedbackRequestState {
    IN_PROGRESS,
    SUCCESS,
    FAILURE,
    NONE
}
