package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentReportLimiter
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.livelikecomments.model.MelmeTixComment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// This file shows part 8 of 11 of the CommentsV2ViewModel class. It holds the
// comment delete, report cancel and report actions, which update the UI state,
// the comment list and the submit events. The other parts declare:
//   private fun ensureSessionFlowObserving()
//   private fun removeReply(commentId: String)
//   fun emitState(value: Int? = null)
//   private fun resetReplyInputState()
//   private fun resetEditInputState()
//   private fun isReply(commentId: String): Boolean
class CommentsV2ViewModel(
    private val commentsRepository: CommentsV2Repository,
    private val reportLimiter: CommentReportLimiter,
) : ViewModel() {

    // ── Data ────────────────────────────────────────────────────────────────

    private var comments: List<MelmeTixComment> = emptyList()
    private var totalCount: Int = 0
    private var hasReachedReportLimit: Boolean = false

    private var replyingToCommentId: String? = null
    private var replyingToParentCommentId: String? = null

    private var editTarget: EditTarget? = null
    private val deletedIds = mutableSetOf<String>()
    private val reportedByMeIds = mutableSetOf<String>()

    // ── State flows ─────────────────────────────────────────────────────────

    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading)
    private val _deletingIdsStateFlow = MutableStateFlow<Set<String>>(emptySet())
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>()

    // ── User interactions ───────────────────────────────────────────────────

    fun deleteComment(commentId: String) {
        val current = uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return
        ensureSessionFlowObserving()

        // A new set is assigned rather than mutated so the StateFlow sees a changed value;
        // emitState() then lets the UI mark the comment as pending before the request starts.
        _deletingIdsStateFlow.value = _deletingIdsStateFlow.value + commentId
        emitState()

        viewModelScope.launch {
            val result = commentsRepository.deleteComment(commentId)

            result.onFailure {
                // On failure the pending mark is removed and the list is left untouched.
                _deletingIdsStateFlow.value = _deletingIdsStateFlow.value - commentId
                emitState()
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_delete_error,
                    ),
                )
                return@launch
            }

            // The state can change while the request is suspended, so local edits are applied only
            // if the list is still loaded.
            if (uiStateFlow.value !is CommentsV2UiState.Success) return@launch

            deletedIds.add(commentId)

            // Update local list.
            if (!isReply(commentId)) {
                val com = comments.find { it.id == commentId }
                if (com != null) {
                    // A parent with replies stays in the list as a tombstone so its replies still
                    // have a place to show; a comment without replies is dropped.
                    if (com.hasReplies) {
                        // Has replies: replace with tombstone.
                        comments = comments.map {
                            if (it.id == commentId) it.copy(isDeleted = true)
                            else it
                        }
                    } else {
                        // No replies: remove entirely.
                        comments = comments.filter { it.id != commentId }
                    }
                }
            } else {
                removeReply(commentId)
            }
            // Keeps the count from going negative, e.g. a count of 0 stays 0 after a delete.
            totalCount = (totalCount - 1).coerceAtLeast(0)

            // Reset reply/edit if the deleted comment was being interacted with.
            if (replyingToParentCommentId == commentId
                || replyingToCommentId == commentId
            ) {
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }
            // Checked separately from the reply target, so one delete can clear both inputs and
            // emit ClearDraft twice.
            if (editTarget?.commentId == commentId) {
                resetEditInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }

            // The pending mark is cleared only after the list edits, so the UI never shows the old
            // comment without its pending state.
            _deletingIdsStateFlow.value = _deletingIdsStateFlow.value - commentId
            emitState()
        }
    }

    /**
     * Clears the user's report on a comment; the list is updated only after the server call
     * succeeds.
     */
    fun cancelReport(commentId: String) {
        val current = uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return

        viewModelScope.launch {
            val result = commentsRepository.cancelReport(commentId)

            result.onFailure {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_cancel_report_error,
                    ),
                )
                return@launch
            }

            if (uiStateFlow.value !is CommentsV2UiState.Success) return@launch

            reportedByMeIds.remove(commentId)

            // Update local list: clear the isDeleted and reportedByUser flags.
            comments = comments.map { comment ->
                if (comment.id == commentId) {
                    // Only entries still in the list are restored; a comment already removed by
                    // the report stays gone until the list is reloaded.
                    comment.copy(isDeleted = false, reportedByUser = false)
                } else {
                    comment
                }
            }

            emitState()
            submitEventsFlow.emit(
                CommentSubmitEvent.ShowToast(
                    com.cysario.sclib.R.string.comments_v2_cancel_report_success,
                ),
            )
        }
    }

    fun reportComment(commentId: String) {
        val current = uiStateFlow.value
        if (current !is CommentsV2UiState.Success) return

        // Client-side rate limit check (UX guard).
        if (!reportLimiter.canReport()) {
            // Set before emitState() so the state shows the limit before the snackbar.
            hasReachedReportLimit = true
            emitState()
            // emit suspends, so it needs a coroutine; with no replay buffer, an event emitted
            // while nobody is collecting is dropped.
            viewModelScope.launch {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowSnackbar(
                        com.cysario.sclib.R.string.comments_v2_report_limit_reached,
                    ),
                )
            }
            return
        }

        viewModelScope.launch {
            val result = commentsRepository.reportComment(commentId)

            result.onFailure {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowToast(
                        com.cysario.sclib.R.string.comments_v2_report_error,
                    ),
                )
                return@launch
            }

            // Only successful reports count toward the client-side limit.
            reportLimiter.registerReport()
            reportedByMeIds.add(commentId)

            // Flag the reported comment if it has replies, else hide it from the list.
            if (!isReply(commentId)) {
                val com = comments.find { it.id == commentId }
                // A missing comment falls through to the filter, which then leaves the list
                // unchanged.
                if (com != null && com.hasReplies) {
                    comments = comments.map {
                        if (it.id == commentId) it.copy(reportedByUser = true)
                        else it
                    }
                } else {
                    comments = comments.filter { it.id != commentId }
                }
            } else {
                removeReply(commentId)
            }

            // Reset reply if the reported comment was being replied to.
            if (replyingToCommentId == commentId
                || replyingToParentCommentId == commentId
            ) {
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }

            emitState()
            submitEventsFlow.emit(
                CommentSubmitEvent.ShowToast(
                    com.cysario.sclib.R.string.comments_v2_report_success,
                ),
            )
        }
    }

}
