package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.hasTextBeyondMention
import com.cydevia.livelikecomments.MelmeTixEnvironmentCheck
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.codePointLength
import com.melmetix.comment.models.MentionRequestOption
import com.cysario.sclib.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CommentsV2ViewModel(
    private val commentsRepository: CommentsV2Repository,
    private val reportedCountLimit: Int,
) : ViewModel() {
    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading)
    /**
     * The extra buffer lets up to four events queue for a slow collector without suspending the
     * emitting coroutine.
     */
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>(extraBufferCapacity = 4)

    private var editTarget: EditTarget? = null
    private var isSubmittingComment: Boolean = false
    private var replySubmitJob: Job? = null
    private var replyingToAuthorId: String? = null
    private var replyingToAuthorName: String? = null
    private var replyingToParentCommentId: String? = null
    private var totalCount: Int = 0
    private var selectedFilter: CommentsV2Filter? = null
    private var comments: List<MelmeTixComment> = emptyList()
    private val replyStates = mutableMapOf<String, ReplyLoadState>()

    fun submitComment(text: String) {
        // Blocks posting when the MelmeTix environment doesn't match the build.
        MelmeTixEnvironmentCheck.detectPostMismatch()?.let { mismatch ->
            viewModelScope.launch {
                submitEventsFlow.emit(
                    CommentSubmitEvent.ShowDebugBlockedDialog(mismatch.messageRes),
                )
            }
            // A blocked post skips the edit, reply and top-level paths.
            return
        }

        // Edit takes priority over reply.
        editTarget?.let { edit ->
            launchEditSubmit(edit.commentId, text.trim())
            // An active edit wins over reply mode, so reply state is ignored here.
            return
        }

        val replyToCommentId = replyingToParentCommentId
        val submitText = if (replyToCommentId != null) {
            val trimmedText = text.trim()
            // The trailing space belongs to the prefix, so it counts toward the mention length and
            // the empty-reply check.
            val mentionPrefix = replyingToAuthorName?.let { "@$it " }.orEmpty()
            // A reply holding nothing but the "@name " prefix is dropped. So is any text sent
            // while another submit is still running.
            if (!hasTextBeyondMention(trimmedText, mentionPrefix) || isSubmittingComment) {
                return
            }
            val mentionId = replyingToAuthorId
            // A mention is attached only when both the author's name and ID are known. Otherwise
            // the reply is posted as plain text.
            val mentionRequest = if (mentionPrefix.isNotEmpty() && mentionId != null) {
                // The mention starts at offset 0 and is measured in code points, so "@Ana " gives
                // a length of 5.
                MentionRequestOption(
                    mentionId,
                    null,
                    0,
                    mentionPrefix.codePointLength()
                )
            } else {
                null
            }
            launchReplySubmit(replyToCommentId, trimmedText, mentionRequest)
            return
        } else {
            val trimmedText = text.trim()
            if (trimmedText.isEmpty() || isSubmittingComment) return
            trimmedText
        }

        // Top-level comments are posted only after the list has loaded.
        if (uiStateFlow.value !is CommentsV2UiState.Success) return

        launchTopLevelSubmit(submitText, selectedFilter)
    }

    fun retrySubmit() {
        // This does nothing when no failed submit is waiting.
        pendingRetry?.invoke()
    }

    private var pendingRetry: (() -> Unit)? = null

    private fun launchEditSubmit(commentId: String, text: String) {
        if (text.isEmpty() || isSubmittingComment || uiStateFlow.value !is CommentsV2UiState.Success) return
        // Cancelling the earlier job keeps at most one edit request in flight.
        editSubmitJob?.cancel()

        isSubmittingComment = true
        emitSubmittingState(true)

        editSubmitJob = viewModelScope.launch {
            commentsRepository.editComment(
                commentId = commentId,
                text = text
            ).onSuccess { updatedComment ->
                pendingRetry = null
                isSubmittingComment = false

                val state = uiStateFlow.value
                // If the screen left Success during the request, the cached lists are left
                // unchanged.
                if (state !is CommentsV2UiState.Success) return@launch
                val isReply = isReply(commentId)
                if (isReply) {
                    // A snapshot of the keys is iterated because entries are reassigned inside the
                    // loop.
                    replyStates.keys.toList().forEach { parentId ->
                        val loaded = replyStates[parentId] as? ReplyLoadState.Loaded ?: return@forEach
                        replyStates[parentId] = loaded.copy(
                            replies = loaded.replies.map { reply ->
                                if (reply.id != commentId) {
                                    reply
                                } else {
                                    // Reply count and the reported-by-me flag are carried over
                                    // from the cached entry. Only the edited content comes from
                                    // the response.
                                    MelmeTixComment.build(
                                        domainComment = updatedComment,
                                        replyCount = reply.replyCount,
                                        isReportedByMe = reply.isReportedByMe,
                                        reportedCountLimit = reportedCountLimit,
                                    )
                                }
                            },
                        )
                    }
                } else {
                    comments = comments.map { comment ->
                        if (comment.id != commentId) {
                            comment
                        } else {
                            MelmeTixComment.build(
                                domainComment = updatedComment,
                                replyCount = comment.replyCount,
                                isReportedByMe = comment.isReportedByMe,
                                reportedCountLimit = reportedCountLimit,
                            )
                        }
                    }
                }

                resetEditInputState()
                emitSubmittingState(false)
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
            }.onFailure {
                isSubmittingComment = false
                emitSubmittingState(false)
                // Edits don't retry; a toast reports the failure.
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_edit_error))
            }
        }
    }

    private fun launchReplySubmit(parentId: String, text: String, mention: MentionRequestOption?) {
        // Cancelling the earlier job keeps at most one reply request in flight.
        replySubmitJob?.cancel()

        isSubmittingComment = true
        emitSubmittingState(true)

        replySubmitJob = viewModelScope.launch {
            commentsRepository.createReply(
                parentCommentId = parentId,
                text = text,
                mentionRequest = mention
            ).onSuccess { createdReply ->
                pendingRetry = null
                // Replies count toward the total shown for the thread.
                totalCount += 1
                isSubmittingComment = false
                emitSubmittingState(false)
                resetReplyInputState()
                submitEventsFlow.emit(CommentSubmitEvent.ClearDraft)
                showCreatedReply(parentId, createdReply)
            }.onFailure {
                isSubmittingComment = false
                emitSubmittingState(false)
                // A retry resends the same parent, text and mention.
                pendingRetry = { launchReplySubmit(parentId, text, mention) }
                submitEventsFlow.emit(CommentSubmitEvent.ShowSubmitErrorDialog)
            }
        }
    }

    private var editSubmitJob: Job? = null

    companion object
}

/** The comment being edited and its text. */
private data class EditTarget(
    val commentId: String,
    val text: String,
)
