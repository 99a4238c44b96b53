package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.data.MelmeTixCommentProcessor
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findById
import com.cydevia.common.commentsv2.model.getLoaded
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.melmetix.comment.models.Comment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommentsV2ViewModel(
    private val commentsRepository: CommentsV2Repository,
    private val reportedCountLimit: Int
) : ViewModel() {

    companion object

    private var submitJob: Job? = null
    private val bundledReplyCommentIds = mutableSetOf<String>()

    private lateinit var uiStateFlow: MutableStateFlow<CommentsV2UiState>
    private lateinit var submitEventsFlow: MutableSharedFlow<CommentSubmitEvent>
    private lateinit var selectedFilter: CommentsV2Filter
    private var comments: List<MelmeTixComment> = emptyList()
    private val replyStates = mutableMapOf<String, ReplyLoadState>()
    private val replyJobs = mutableMapOf<String, Job>()
    private val newCommentTrackingMutex = Mutex()
    private var totalCount = 0
    private var pendingNewCommentCount = 0
    private var isSubmittingComment = false
    private var pendingRetry: (() -> Unit)? = null

    private fun launchTopLevelSubmit(text: String, filter: CommentsV2Filter) {
        // The flag is set and emitted before the request starts, so the UI shows progress right
        // away.
        isSubmittingComment = true
        emitSubmittingState(isSubmittingComment = true)

        // Results are ignored when the selected filter changed while the request ran.
        submitJob = viewModelScope.launch {
            commentsRepository.submitComment(text).fold(
                onSuccess = { createdComment ->
                    pendingRetry = null
                    if (selectedFilter != filter) return@launch
                    totalCount += 1
                    val hasInFlightPoll = newCommentTrackingMutex.withLock {
                        // Checked and possibly bumped under the same lock that guards new-comment
                        // tracking, so a concurrent poll can't change the count between the check
                        // and the bump.
                        val hasInFlightPoll = pendingNewCommentCount > 0
                        if (!hasInFlightPoll) {
                            applyLocalSubmitBaselineBump()
                        }
                        if (shouldDisplaySubmittedComment(filter)) {
                            val melmeTixComment = MelmeTixComment.build(createdComment, 0, false, reportedCountLimit)
                            // Latest puts the new comment first and Oldest puts it last, which
                            // matches the scroll targets below.
                            comments = when (filter) {
                                CommentsV2Filter.LATEST -> listOf(melmeTixComment) + comments
                                CommentsV2Filter.OLDEST -> comments + melmeTixComment
                            }
                        }
                        hasInFlightPoll
                    }
                    isSubmittingComment = false

                    val successState = uiStateFlow.value as? CommentsV2UiState.Success ?: return@launch
                    uiStateFlow.value = successState.copy(
                        comments = comments,
                        totalCount = totalCount,
                        isSubmittingComment = false,
                        pendingNewCommentCount = pendingNewCommentCount
                    )

                    if (shouldDisplaySubmittedComment(filter)) {
                        when (filter) {
                            CommentsV2Filter.LATEST -> {
                                submitEventsFlow.emit(CommentSubmitEvent.ScrollToComment(0))
                                submitEventsFlow.emit(
                                    CommentSubmitEvent.HighlightComments(setOf(createdComment.id))
                                )
                            }
                            CommentsV2Filter.OLDEST -> {
                                submitEventsFlow.emit(
                                    CommentSubmitEvent.ScrollToComment(comments.lastIndex)
                                )
                            }
                        }
                    }
                    submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
                    // A poll already counted new comments, so refresh them now that the submit is shown.
                    if (hasInFlightPoll) {
                        refreshNewComments()
                    }
                },
                onFailure = {
                    if (selectedFilter != filter) return@launch
                    isSubmittingComment = false
                    emitSubmittingState(isSubmittingComment = false)
                    pendingRetry = { launchTopLevelSubmit(text, filter) }
                    submitEventsFlow.emit(CommentSubmitEvent.ShowSubmitErrorDialog)
                }
            )
        }
    }

    /** Adds a newly created reply to its parent's replies, updates the reply count and scrolls to it. */
    private suspend fun showCreatedReply(parentId: String, createdReply: Comment) {
        val visibility = visibilityContext()
        val builtReply = MelmeTixCommentProcessor.buildMelmeTixReplies(
            listOf(createdReply),
            visibility
        ).firstOrNull() ?: return
        val createdReplyCommentId = builtReply.id
        val currentLoadedState = replyStates.getLoaded(parentId)
        // Replies weren't loaded, so any in-flight load for this parent is cancelled to keep it
        // from replacing the state built here with only the new reply.
        if (currentLoadedState == null) {
            replyJobs.remove(parentId)?.cancel()
            bundledReplyCommentIds += parentId
        }
        val existingReplies = currentLoadedState?.replies.orEmpty()
        // Merge without duplicate ids; the count is at least one above the previous total.
        val mergedReplies = sortReplies((existingReplies + builtReply).distinctBy { it.id })
        // The previous total comes from loaded reply state first, then the parent's replyCount,
        // then 0.
        val previousTotalCount = currentLoadedState?.totalCount ?: comments.findById(parentId)?.replyCount ?: 0
        // Example: a previous total of 3 with 2 visible merged replies gives 4; with no prior
        // data, 0 and 1 visible reply give 1.
        val totalCount = maxOf(
            previousTotalCount + 1,
            mergedReplies.count { !it.isDeleted }
        )

        comments = comments.map { comment ->
            if (comment.id == parentId) comment.copy(replyCount = totalCount) else comment
        }
        // A state built here has hasMore set to false.
        replyStates[parentId] = (currentLoadedState?.copy(
            replies = mergedReplies,
            totalCount = totalCount,
            isRepliesLoadedThisSession = true
        ) ?: ReplyLoadState.Loaded(
            replies = mergedReplies,
            totalCount = totalCount,
            hasMore = false,
            isRepliesLoadedThisSession = true
        ))
        // State is emitted before the scroll and highlight events, so the reply is already in the
        // list when the UI reacts.
        emitState()
        submitEventsFlow.emit(
            CommentSubmitEvent.ScrollToReply(parentId, createdReplyCommentId)
        )
        submitEventsFlow.emit(CommentSubmitEvent.HighlightComments(setOf(createdReplyCommentId)))
    }

}
