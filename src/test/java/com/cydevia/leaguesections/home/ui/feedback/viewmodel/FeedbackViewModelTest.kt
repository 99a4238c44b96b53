package com.cydevia.leaguesections.home.ui.feedback.viewmodel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A star picked on the feedback screen stays picked when the user then types a comment. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    @Test
    fun ratingStaysWhenCommentFollowsIt() {
        val viewModel = FeedbackViewModel(null, null, null)
        viewModel.onStarSelected(4)
        viewModel.onFeedbackTextChanged("Great story")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FeedbackSubmission(4, "Great story"), viewModel.feedbackSubmissionLiveData.value)
    }
}
