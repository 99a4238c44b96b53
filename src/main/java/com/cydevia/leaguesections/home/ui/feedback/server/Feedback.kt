/*
 * Request body for a feedback submission. It combines the user's rating and comments with feed
 * request metadata, the user id and a fixed version string.
 */
package com.cydevia.leaguesections.home.ui.feedback.server

import com.cydevia.leaguesections.home.ui.feedback.viewmodel.FeedbackSubmission

data class Feedback(
    val scores: FeedbackScore,
    val notes: String?,
    val platform: String = "android",
    val version: String,
    val feedMetadata: FeedMetadata,
    val userId: String
) {
    companion object {
        /**
         * The metadata's content id comes from debugContentId, and platform keeps its default
         * value.
         */
        fun buildFromUserFeedback(
            userFeedback: FeedbackSubmission,
            requestId: String?,
            expiresAt: String? = null,
            userId: String,
            debugContentId: String?,
        ): Feedback = Feedback(
            scores = FeedbackScore(userFeedback.rating),
            notes = userFeedback.comments,
            version = feedMetadataVersion,
            feedMetadata = FeedMetadata(requestId, expiresAt, debugContentId),
            userId = userId
        )

        /**
         * Constant sent as the version in every feedback body.
         */
        private const val feedMetadataVersion: String = "10.80"
    }
}
