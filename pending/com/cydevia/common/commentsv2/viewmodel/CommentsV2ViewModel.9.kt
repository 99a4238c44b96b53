package com.cydevia.common.commentsv2.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.common.commentsv2.data.CommentsV2Repository
import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.common.commentsv2.model.findById
import com.cydevia.common.commentsv2.model.getLoaded
import com.cydevia.common.commentsv2.model.updateReply
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CommentsV2ViewModel(
    private val commentsRepository: CommentsV2Repository,
    private val visibleReactionsCount: Int,
    private val visibleReplyReactionsCount: Int,
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<CommentsV2UiState>(CommentsV2UiState.Loading)

    // Ids of comments whose deletion is in progress
    private val _deletingIdsStateFlow = MutableStateFlow<Set<String>>(emptySet())

    // Reaction taps as (reactionId, contentId) pairs
    private val reactionTapChannel = Channel<Pair<String, String>>(Channel.UNLIMITED)

    // One-shot events such as error toasts
    private val submitEventsFlow = MutableSharedFlow<CommentSubmitEvent>(replay = 0, extraBufferCapacity = 1)

    private var selectedFilter: CommentsV2Filter? = null
    internal var comments: List<MelmeTixComment> = emptyList()

    // Loaded reply sections, keyed by the top-level parent comment id
    internal val replyStates: MutableMap<String, ReplyLoadState> = mutableMapOf()

    private var isLoadingNextPage: Boolean = false
    private var canLoadMore: Boolean = false
    private var isSubmittingComment: Boolean = false
    private var totalCount: Int = 0

    // Pending new comment notification state
    private var pendingNewCommentCount: Int = 0

    // Tracks the comment being replied to; null = top-level compose, non-null = reply compose
    private var replyingToCommentId: String? = null
    private var replyingToAuthorName: String? = null
    // Tracks the comment being edited; null = not editing
    private var editTarget: EditTarget? = null

    private var hasReachedReportLimit: Boolean = false

    private fun removeReply(commentId: String) {
        // Only replies inside Loaded sections are searched, so an id not found there is treated as
        // its own parent.
        val parentId = resolveTopLevelParentId(commentId)
        val loaded = replyStates.getLoaded(parentId) ?: return
        val remainingReplies = loaded.replies.filter { it.id != commentId }
        // Never drops below the replies still loaded: with totalCount 5 and 3 loaded, removing one
        // gives max(4, 2) = 4. With totalCount 1 and that reply removed, it gives max(0, 0) = 0.
        val newTotal = (loaded.totalCount - 1).coerceAtLeast(remainingReplies.size)
        comments = comments.map { if (it.id == parentId) it.copy(repliesCount = newTotal) else it }
        if (newTotal != 0) {
            replyStates[parentId] = loaded.copy(replies = remainingReplies, totalCount = newTotal)
            return
        }
        // The parent's repliesCount is already 0 here, so the empty section is dropped instead of
        // kept.
        replyStates.remove(parentId)
        // A hidden parent with no remaining replies is dropped from the list
        val parent = comments.findById(parentId)
        if (parent != null && parent.isHiddenFromViewer) {
            comments = comments.filter { it.id != parentId }
        }
    }

    fun collapseReplies(commentId: String) {
        // Collapsing keeps the loaded replies, so expanding again needs no reload.
        val loaded = replyStates.getLoaded(commentId) ?: return
        replyStates[commentId] = loaded.copy(isExpanded = false)
        emitState()
    }

    fun toggleReaction(reactionId: String, contentId: String) {
        // With unlimited capacity, trySend does not drop taps while the channel is open.
        reactionTapChannel.trySend(reactionId to contentId)
    }

    fun consumeReactionBounce(reactionId: String, contentId: String) {
        val source = if (isReply(contentId)) getReplies() else comments
        val comment = source.firstOrNull { it.id == contentId } ?: return
        val consumed = comment.consumeReactionBounce(reactionId)
        // The same instance coming back means there was nothing to consume, so no state is
        // emitted.
        if (consumed === comment) return
        if (isReply(contentId)) replyStates.updateReply(consumed) else updateComment(consumed)
        emitState()
    }

    private suspend fun processReaction(reactionId: String, contentId: String) {
        val isReply = isReply(contentId)
        // Replies and top-level comments cap their visible reactions separately.
        val visibleCount = if (isReply) visibleReplyReactionsCount else visibleReactionsCount
        val source = if (isReply) getReplies() else comments
        // The content may have left the list since the tap was queued; that case is shown as a
        // reaction error.
        val comment = source.firstOrNull { it.id == contentId } ?: run {
            submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            return
        }
        val existingReaction = comment.reactions.firstOrNull { it.reactionId == reactionId }
        val existingUserReactionId = existingReaction?.selfReactedUserReactionId

        // A reaction the viewer has not made is added; one carrying the viewer's own
        // userReactionId is removed.
        if (existingReaction == null || existingUserReactionId == null) {
            commentsRepository.addReaction(contentId, reactionId).onSuccess { userReaction ->
                val updated = comment.addReaction(userReaction, visibleCount)
                if (isReply) replyStates.updateReply(updated) else updateComment(updated)
                emitState()
            }.onFailure {
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            }
        } else {
            commentsRepository.removeReaction(existingUserReactionId).onSuccess {
                val updated = comment.removedReaction(reactionId, visibleCount)
                if (isReply) replyStates.updateReply(updated) else updateComment(updated)
                emitState()
            }.onFailure {
                submitEventsFlow.emit(CommentSubmitEvent.ShowToast(R.string.comments_v2_reaction_error))
            }
        }
    }

    private fun resolveTopLevelParentId(commentId: String): String {
        // Search loaded replies for this comment's parent; fall back to the id itself
        return replyStates.values
            .filterIsInstance<ReplyLoadState.Loaded>()
            .flatMap { it.replies }
            .firstOrNull { it.id == commentId }
            ?.parentCommentId
            ?: commentId
    }

    // Publishes the current in-memory state; nextPageErrorRes is null when there is no page error
    private fun emitState(nextPageErrorRes: Int? = null) {
        // toMap() copies the map, so later changes to replyStates do not reach an already emitted
        // state.
        uiStateFlow.value = CommentsV2UiState.Success(
            selectedFilter, comments, canLoadMore, isLoadingNextPage, totalCount, nextPageErrorRes,
            isSubmittingComment, replyStates.toMap(), replyingToCommentId, replyingToAuthorName,
            editTarget, _deletingIdsStateFlow.value, pendingNewCommentCount,
            hasReachedReportLimit
        )
    }

}
