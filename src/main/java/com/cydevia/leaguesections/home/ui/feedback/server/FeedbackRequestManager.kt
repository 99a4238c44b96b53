/*
 * Sends a feedback submission to the remote service and wraps the outcome in a Result, so errors
 * from the request come back as failures rather than thrown exceptions.
 */
package com.cydevia.leaguesections.home.ui.feedback.server

import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.ui.feedback.viewmodel.FeedbackSubmission
import com.cydevia.retrofit.aladdin.AladdinServiceProvider

class FeedbackRequestManager() {

    private val tag = "FeedbackRequestManager"

    suspend fun submitFeedback(
        userFeedback: FeedbackSubmission,
        requestId: String?,
        expiresAt: String? = null,
        userId: String,
        debugContentId: String?,
    ): Result<FeedbackResponse> {

        val feedbackToSubmit = Feedback.buildFromUserFeedback(userFeedback, requestId, expiresAt, userId, debugContentId)

        // Three cases fail: a null service, an unsuccessful response, or a null body. Each logs
        // the code and message, which are null when there was no response, and returns a generic
        // failure.
        return try {
            val feedbackResponse  = AladdinServiceProvider.getAladdinService()?.submitFeedback(feedbackToSubmit)

            if (feedbackResponse != null && feedbackResponse.isSuccessful) {
                feedbackResponse.body()?.let {
                    // Non-local return; this is the only success path.
                    return Result.success(it)
                }
            }
            Diagnostics.d(tag) {
                "Failed to submit feedback: ${feedbackResponse?.code()} ${feedbackResponse?.message()}"
            }
            Result.failure(Exception("Failed to submit feedback"))
        } catch (e: Exception) {
            Diagnostics.d(tag) {
                "Exception thrown during response ${e.message}"
            }
            Result.failure(e)
        }
    }
}
