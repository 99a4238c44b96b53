package com.cydevia.common.commentsv2.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R

// ---------------------------------------------------------------------------
// Comment item
// ---------------------------------------------------------------------------

@Composable
private fun CommentItem(
    comment: MelmeTixComment,
    modifier: Modifier = Modifier,
    replyState: ReplyLoadState = ReplyLoadState.NotLoaded,
    isDeleting: Boolean = false,
    deletingCommentIds: Set<String> = emptySet(),
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    scrollToReplySignal: Int = 0,
    scrollToReplyCommentId: String? = null,
    replyTargetCommentId: String? = null,
    replyTargetSignal: Int = 0,
    onLoadReplies: () -> Unit = {},
    onLoadMoreReplies: () -> Unit = {},
    onCollapseReplies: () -> Unit = {},
    onStartReply: (MelmeTixComment) -> Unit = {},
    onStartEdit: (MelmeTixComment) -> Unit = {},
    onDeleteComment: (String) -> Unit = {},
    onReportComment: (String) -> Unit = {},
    onCancelReport: (String) -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReactionSelected: (commentId: String, emojiId: String) -> Unit,
    onReactionBounceConsumed: (commentId: String, emojiId: String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (commentId: String) -> Unit,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    canReportComments: Boolean = true,
) {
    val hasReplies = comment.hasReplies
    // Safe cast that yields null for any state other than Loaded.
    val loaded = replyState as? ReplyLoadState.Loaded
    // Only a Loaded state can open the thread; every other state, including NotLoaded, makes this
    // false.
    val shouldShowThread = loaded?.shouldShowThread == true
    // Remembered so the same requester survives recomposition and stays attached to this row.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Passed as a lambda so the state is read inside the callee rather than here.
    var replyTargetRequestSignal by remember { mutableIntStateOf(0) }
    // Read during composition because the drawBehind lambda is not composable and cannot read the
    // theme itself.
    val dividerColor = ArrowheadTheme.colors.border
    // Scrolls this row into view when it is the current reply target.
    BringReplyTargetIntoView(
        bringIntoViewRequester,
        { replyTargetRequestSignal },
        replyTargetSignal,
        comment.id == replyTargetCommentId,
    )

    // The highlight wraps the top row and its thread. The id in the test tag gives each row a
    // unique tag.
    CommentHighlightContainer(
        commentId = comment.id,
        highlightCommentIdSignal = highlightCommentIdSignal,
        highlightCommentIds = highlightCommentIds,
        highlightConsumedIds = highlightConsumedIds,
        onHighlightAnimationFinished = onHighlightAnimationFinished,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_50))
                .testTag("comments-v2-comment-row-" + comment.id)
                .semantics { contentDescription = "Comment row" },
    ) {
        // The thread sits outside the top row's column, so it is drawn below the divider and is
        // not part of that column's size animation.
        Column(modifier = Modifier.fillMaxWidth()) {
        // ---- Top comment row ----
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // The line's center is inset by half the stroke so the whole 1dp line stays
                    // inside the bounds. At density 2, the stroke is 2px and its center sits at
                    // height minus 1px.
                    val strokeWidth = 1.dp.toPx()
                    // Placed before padding, so the divider is drawn along the bottom edge of the
                    // full row, including its vertical padding.
                    drawLine(
                        color = dividerColor,
                        start = Offset(0f, size.height - strokeWidth / 2),
                        end = Offset(size.width, size.height - strokeWidth / 2),
                        strokeWidth = strokeWidth,
                    )
                }
                .padding(vertical = dimensionResource(R.dimen.spacing_150))
                .animateContentSize(
                    animationSpec =
                        spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow,
                        )
                ),
        ) {
            // Each callback binds this comment's id or object, so the row's lambdas take no id.
            // canReply is fixed to true for top-level comments.
            CommentRow(
                comment = comment,
                isDeleting = isDeleting,
                modifier = Modifier.fillMaxWidth(),
                highlightCommentIdSignal = highlightCommentIdSignal,
                highlightCommentIds = highlightCommentIds,
                highlightConsumedIds = highlightConsumedIds,
                onHighlightAnimationFinished = onHighlightAnimationFinished,
                onStartReply = { onStartReply(comment) },
                onStartEdit = { onStartEdit(comment) },
                onDeleteComment = { onDeleteComment(comment.id) },
                onReportComment = { onReportComment(comment.id) },
                onCancelReport = { onCancelReport(comment.id) },
                canReply = true,
                canReportComments = canReportComments,
                onAvatarClick = onAvatarClick,
                reactionPack = reactionPack,
                onReactionSelected = { emojiId -> onReactionSelected(comment.id, emojiId) },
                onReactionBounceConsumed = { emojiId ->
                    onReactionBounceConsumed(comment.id, emojiId)
                },
                onOpenPicker = { onOpenPicker(comment.id) },
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
            )

            // Reply affordance row (always shown, even when replies are active/expanded)
            if (hasReplies) {
                // Shown for any replyState whenever the comment has replies, so it stays visible
                // while the thread is expanded.
                ReplyAffordanceRow(
                    state = replyState,
                    onViewReplies = onLoadReplies,
                )
            }
        }

        // ---- Thread section ----
        if (shouldShowThread) {
            // shouldShowThread is true only when loaded is non-null, so the non-null assertion
            // holds here.
            CommentThread(
                state = loaded!!,
                onLoadReplies = onLoadMoreReplies,
                onCollapse = onCollapseReplies,
                highlightCommentIdSignal = highlightCommentIdSignal,
                highlightCommentIds = highlightCommentIds,
                highlightConsumedIds = highlightConsumedIds,
                onHighlightAnimationFinished = onHighlightAnimationFinished,
                scrollToReplySignal = scrollToReplySignal,
                scrollToReplyCommentId = scrollToReplyCommentId,
                parentCommentId = comment.id,
                replyTargetCommentId = replyTargetCommentId,
                replyTargetSignal = replyTargetSignal,
                onStartReply = onStartReply,
                onStartEdit = onStartEdit,
                onDeleteComment = onDeleteComment,
                onReportComment = onReportComment,
                onCancelReport = onCancelReport,
                deletingCommentIds = deletingCommentIds,
                onAvatarClick = onAvatarClick,
                onReactionSelected = onReactionSelected,
                onReactionBounceConsumed = onReactionBounceConsumed,
                reactionPack = reactionPack,
                onOpenPicker = onOpenPicker,
                isUserLoggedIn = isUserLoggedIn,
                onSignInClick = onSignInClick,
                canReportComments = canReportComments,
            )
        }
    }
}
}
