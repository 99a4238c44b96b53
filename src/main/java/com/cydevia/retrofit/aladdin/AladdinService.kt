/*
 * Declares one suspending POST that sends a Feedback body and returns the whole Response, so
 * callers check the status and read the FeedbackResponse themselves.
 */
package com.cydevia.retrofit.aladdin

import com.cydevia.leaguesections.home.ui.feedback.server.Feedback
import com.cydevia.leaguesections.home.ui.feedback.server.FeedbackResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AladdinService {

    @POST("api/feedback/")
    suspend fun submitFeedback(@Body feedback: Feedback) : Response<FeedbackResponse>
}
