package com.cydevia.leaguesections.home.ui.feedback.viewmodel

/**
 * This data class represents a feedback submission, containing the rating and feedback text.
 *
 * @property rating The review star rating
 * @property comments The user's commentary
 */
data class FeedbackSubmission(val rating: Int = 0, val comments: String? = null) {
    /**
     * Sets the rating of the feedback submission and returns a new instance of FeedbackSubmission with the updated rating.
     *
     * @param rating The new rating for the feedback submission.
     * @return A new instance of FeedbackSubmission with the updated rating.
     */
    fun setRating(rating: Int) = copy(rating = rating, comments = comments)

    /**
     * Sets the feedback text of the feedback submission and returns a new instance of FeedbackSubmission with the updated text.
     *
     * @param feedbackText The new text for the feedback submission.
     * @return A new instance of FeedbackSubmission with the updated feedback text.
     */
    fun setFeedbackText(feedbackText: String) = copy(comments = feedbackText)

    /**
     * Checks if the feedback submission is valid.
     * A valid submission must have a rating greater than 0 or a feedback text that is not blank.
     *
     * @return True if the feedback submission is valid; false otherwise.
     */
    fun isValid(): Boolean = rating > 0 || !comments.isNullOrBlank()

    /**
     * Whitespace-only text counts as no comments.
     */
    fun isCommentsAvailable(): Boolean = !comments.isNullOrBlank()

    /**
     * The comparison is strict: 999 characters passes and 1000 fails. Null comments count as
     * length 0 and pass.
     */
    fun isWithinCharacterLimit(): Boolean = (this.comments?.length ?: 0) < FeedbackViewModel.Companion.API_CHARACTER_LIMIT
}
