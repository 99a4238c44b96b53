/*
 * Draws one row of the comment list by index. It takes the comment and its reply load state from
 * the Success UI state, binds the per-comment reply callbacks to that comment's id, and passes the
 * rest to CommentItem. The UI state must be a Success whenever a row is drawn, because it is cast
 * without a check.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry

/**
 * Holds the list, the UI state, the highlight and scroll signals and every row callback, so that
 * each visible index can be drawn by calling this one object.
 */
class CommentItemsContent(
    val items: List<MelmeTixComment>,
    val uiState: CommentsV2UiState,
    val deletingIds: Set<String>,
    val highlightCommentIdSignal: Int,
    val highlightCommentIds: Set<String>,
    val highlightConsumedIds: Set<String>,
    val onHighlightAnimationFinished: (String) -> Unit,
    val scrollToReplySignal: Int,
    val scrollToReplyCommentId: String?,
    val replyTargetId: String?,
    val onLoadReplies: (String) -> Unit,
    val onLoadMoreReplies: (String) -> Unit,
    val onCollapseReplies: (String) -> Unit,
    val onReplyTap: (MelmeTixComment) -> Unit,
    val onStartEdit: (MelmeTixComment) -> Unit,
    val onDeleteComment: (String?) -> Unit,
    val onReportComment: (String?) -> Unit,
    val onCancelReport: (String?) -> Unit,
    val onStartEditProfile: () -> Unit,
    val onReactionTap: (String, String) -> Unit,
    val onReactionBounceConsumed: (String, String) -> Unit,
    val reactionPack: List<MelmeTixReactionPackEntry>,
    val onPickerTap: (String?) -> Unit,
    val isUserLoggedIn: Boolean,
    val onSignInClick: () -> Unit,
    val replyComposerFocusSignal: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val comment = items[index]
        // A comment with no entry in replyStates counts as NotLoaded. The cast throws if uiState
        // is any other state.
        val replyLoadState = (uiState as CommentsV2UiState.Success).replyStates[comment.id] ?: ReplyLoadState.NotLoaded
        // Keyed on the callback and the comment, so the bound lambda keeps its identity across
        // recompositions until one of them changes, rather than CommentItem getting a new lambda
        // each time.
        val onLoadRepliesAction = remember(onLoadReplies, comment) { { onLoadReplies(comment.id) } }
        val onLoadMoreRepliesAction = remember(onLoadMoreReplies, comment) { { onLoadMoreReplies(comment.id) } }
        val onCollapseRepliesAction = remember(onCollapseReplies, comment) { { onCollapseReplies(comment.id) } }
        // Reading intValue here makes every row follow the shared focus counter. Each increment
        // recomposes the rows, and CommentItem gets the new value as replyTargetSignal together
        // with replyTargetCommentId.
        val requestReplyFocus = replyComposerFocusSignal.intValue
        CommentItem(
            comment = comment,
            replyState = replyLoadState,
            isDeleting = comment.id in deletingIds,
            deletingCommentIds = deletingIds,
            highlightCommentIdSignal = highlightCommentIdSignal,
            highlightCommentIds = highlightCommentIds,
            highlightConsumedIds = highlightConsumedIds,
            onHighlightAnimationFinished = onHighlightAnimationFinished,
            scrollToReplySignal = scrollToReplySignal,
            scrollToReplyCommentId = scrollToReplyCommentId,
            replyTargetCommentId = replyTargetId,
            replyTargetSignal = requestReplyFocus,
            onLoadReplies = onLoadRepliesAction,
            onLoadMoreReplies = onLoadMoreRepliesAction,
            onCollapseReplies = onCollapseRepliesAction,
            onStartReply = onReplyTap,
            onStartEdit = onStartEdit,
            onDeleteComment = onDeleteComment,
            onReportComment = onReportComment,
            onCancelReport = onCancelReport,
            onAvatarClick = onStartEditProfile,
            onReactionSelected = onReactionTap,
            onReactionBounceConsumed = onReactionBounceConsumed,
            reactionPack = reactionPack,
            onOpenPicker = onPickerTap,
            isUserLoggedIn = isUserLoggedIn,
            onSignInClick = onSignInClick,
            canReportComments = !(uiState as CommentsV2UiState.Success).hasReachedReportLimit,
        )
    }
}
