package com.cydevia.leaguesections.home.ui.feedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.leaguesections.home.ui.feedback.server.FeedbackRequestManager
import com.cydevia.login.repository.UserManager

import kotlinx.coroutines.launch

/**
 * This class represents the ViewModel for the feedback screen.
 * It handles the logic for submitting feedback and provides the UI with the necessary data.
 *
 * @property requestId The unique identifier of the feedback request.
 * @property feedbackRequestManager The manager responsible for making feedback-related requests to the server.
 */
class FeedbackViewModel(val requestId: String?,
                        private val expiresAt: String? = null,
                        private val debugContentId: String?) : ViewModel() {
    companion object {
        const val API_CHARACTER_LIMIT = 1000

        /**
         * The constructor takes arguments, so the default ViewModelProvider factory cannot build
         * it and this one passes them through.
         */
        class FeedbackViewModelFactory(
            private val requestId: String?,
            private val expiresAt: String? = null,
            private val debugContentId: String?): ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FeedbackViewModel(requestId, expiresAt, debugContentId) as T
            }
        }
    }

    val feedbackRequestManager = FeedbackRequestManager()
    private val _feedbackSubmissionLiveData = MutableLiveData<FeedbackSubmission?>(null)

    private val _feedbackSubmissionState = MutableLiveData(FeedbackRequestState.NONE)
    val feedbackSaveStateRepository = FeedbackSaveStateRepository()

    val feedbackSubmissionLiveData: LiveData<FeedbackSubmission?> = _feedbackSubmissionLiveData
    val feedbackSubmissionState: LiveData<FeedbackRequestState> = _feedbackSubmissionState

    /**
     * This method is called when a star rating is selected. It updates the rating of the feedback submission.
     *
     * @param rating The new rating for the feedback submission.
     */
    fun onStarSelected(rating: Int) {
        // Tapping the star already selected clears the rating. With rating 3, tapping 3 gives 0
        // and tapping 4 gives 4.
        val resetRating = if (_feedbackSubmissionLiveData.value?.rating == rating) 0 else rating
        // setValue applies at once, so the next update reads this submission.
        _feedbackSubmissionLiveData.value?.let {
            _feedbackSubmissionLiveData.setValue(it.setRating(resetRating))
        } ?: _feedbackSubmissionLiveData.setValue(FeedbackSubmission(resetRating))
    }

    /**
     * This method is called when the feedback text changes. It updates the feedback text of the feedback submission.
     *
     * @param feedbackText The new text for the feedback submission.
     */
    fun onFeedbackTextChanged(feedbackText: String) {
        _feedbackSubmissionLiveData.value?.let {
            _feedbackSubmissionLiveData.setValue(it.setFeedbackText(feedbackText))
        } ?: _feedbackSubmissionLiveData.setValue(FeedbackSubmission(0, feedbackText))
    }

    // check if we need to warn user about unsaved feedback
    fun isCommentsGivenButNotSaved(): Boolean {
        val submissionHasComments = _feedbackSubmissionLiveData.value?.isCommentsAvailable() == true
        val feedbackSubmissionIsSuccessful = _feedbackSubmissionState.value ==
                FeedbackRequestState.SUCCESS

        // Warn when non-blank comments have not been sent successfully, or when a submission
        // exists with blank comments while a stored draft remains. With no submission the second
        // branch is false, because null == false is false.
        return (submissionHasComments && !feedbackSubmissionIsSuccessful) ||
                (_feedbackSubmissionLiveData.value?.isCommentsAvailable() == false &&
                        feedbackSaveStateRepository.getSavedComments() != null)
    }

    /**
     * This method is called when the feedback submission is ready to be saved. It launches a coroutine to submit the feedback to the server.
     * If the current feedback submission is not null, it submits the feedback to the server.
     * If the feedback is successfully submitted, the feedback submission state is set to SUCCESS.
     * Otherwise, the feedback submission state is set to FAILURE.
     */
    fun saveFeedback() {
        // With no submission, FAILURE is posted and no request is made.
        _feedbackSubmissionLiveData.value?.let { currentFeedback ->
            _feedbackSubmissionState.postValue(FeedbackRequestState.IN_PROGRESS)
            // This is not viewModelScope, so clearing this ViewModel does not cancel the request.
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                feedbackRequestManager.submitFeedback(
                    currentFeedback,
                    requestId,
                    expiresAt,
                    UserManager.getRecommenderId(),
                    debugContentId
                )
                    .getOrNull()?.let {
                        // Any non-null result counts as success. The stored draft is cleared only
                        // here, so a failed send keeps it.
                        _feedbackSubmissionState.postValue(FeedbackRequestState.SUCCESS)
                        feedbackSaveStateRepository.clearSavedState()
                     } ?: _feedbackSubmissionState.postValue(FeedbackRequestState.FAILURE)
            }
        } ?: _feedbackSubmissionState.postValue(FeedbackRequestState.FAILURE)
    }

    /**
     * A rating of 0 is still written, so a later load reads 0 rather than null. Null comments
     * leave older stored text untouched.
     */
    fun saveFeedbackState() {
        _feedbackSubmissionLiveData.value?.let {
            feedbackSaveStateRepository.saveComments(it.comments)
            feedbackSaveStateRepository.saveStarRating(it.rating)
        }
    }

    /**
     * Clears both the in-memory submission and the stored draft.
     */
    fun clearFeedbackState() {
        _feedbackSubmissionLiveData.postValue(null)
        feedbackSaveStateRepository.clearSavedState()
    }

    fun loadFeedback() {
        // Loads only when nothing is in memory, so a live submission is never replaced by the
        // stored draft.
        if (_feedbackSubmissionLiveData.value == null) {
            val starRating = feedbackSaveStateRepository.getSavedStarRating()
            // A missing stored rating falls back to 0.
            _feedbackSubmissionLiveData.postValue(FeedbackSubmission(starRating ?: 0,
                feedbackSaveStateRepository.getSavedComments()))
        }
    }

    fun getCommentsSavedState() = feedbackSaveStateRepository.getSavedComments()
}
