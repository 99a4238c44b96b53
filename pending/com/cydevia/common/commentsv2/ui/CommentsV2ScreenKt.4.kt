package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R

/**
 * Renders the replies under one comment for the current ReplyLoadState. Each reply's callbacks are
 * bound to that reply's own object or id before reaching ReplyItem.
 */
@Composable
private fun RepliesSection(
    replyState: ReplyLoadState,
    deletingCommentIds: Set<String> = emptySet(),
    highlightCommentIdSignal: Int = 0,
    highlightCommentIds: Set<String> = emptySet(),
    highlightConsumedIds: Set<String> = emptySet(),
    onHighlightAnimationFinished: (String) -> Unit = {},
    scrollToReplySignal: Int = 0,
    scrollToReplyCommentId: String? = null,
    replyTargetCommentId: String? = null,
    replyTargetSignal: Int = 0,
    onLoadReplies: () -> Unit,
    onLoadMoreReplies: () -> Unit,
    onCollapseReplies: () -> Unit,
    onStartReply: (MelmeTixComment) -> Unit = {},
    onStartEdit: (MelmeTixComment) -> Unit = {},
    onDeleteComment: (String) -> Unit = {},
    onReportComment: (String) -> Unit = {},
    onCancelReport: (String) -> Unit = {},
    onAvatarClick: (() -> Unit)? = null,
    onReactionSelected: (String, String) -> Unit,
    onReactionBounceConsumed: (String, String) -> Unit,
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (String) -> Unit,
    isUserLoggedIn: Boolean = true,
    onSignInClick: () -> Unit = {},
    canReportComments: Boolean = true
) {
    when (replyState) {
        ReplyLoadState.NotLoaded -> {
            ReplyActionRow(
                text = stringResource(R.string.comments_v2_view_replies),
                onClick = onLoadReplies,
                modifier = Modifier.testTag("comments-v2-view-replies")
            )
        }
        // Uses the same 20dp spinner and top spacing as the load-more indicator, so the initial
        // load and later pages look alike.
        ReplyLoadState.Loading -> {
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.spacing_50))
                    .fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
        }
        is ReplyLoadState.Loaded -> {
            // The two modes treat deleted replies differently. Collapsed mode drops them outright.
            // Expanded mode keeps a deleted reply on screen while its id is still in
            // deletingCommentIds, passing isDeleting = true.
            if (!replyState.expanded) {
                // First-reply-only mode: show only the first reply + "view N more replies"
                val firstReply = replyState.replies.firstOrNull { !it.isDeleted }
                // If every loaded reply is deleted, nothing is drawn here, not even the "view
                // more" row.
                if (firstReply != null) {
                    ReplyItem(
                        comment = firstReply,
                        isDeleting = firstReply.id in deletingCommentIds,
                        highlightCommentIdSignal = highlightCommentIdSignal,
                        highlightCommentIds = highlightCommentIds,
                        highlightConsumedIds = highlightConsumedIds,
                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                        scrollToReplySignal = scrollToReplySignal,
                        scrollToReplyCommentId = scrollToReplyCommentId,
                        replyTargetCommentId = replyTargetCommentId,
                        replyTargetSignal = replyTargetSignal,
                        onReply = { onStartReply(firstReply) },
                        onEdit = { onStartEdit(firstReply) },
                        onDelete = { onDeleteComment(firstReply.id) },
                        onReport = { onReportComment(firstReply.id) },
                        onCancelReport = { onCancelReport(firstReply.id) },
                        onAvatarClick = onAvatarClick,
                        onReactionSelected = onReactionSelected,
                        onReactionBounceConsumed = onReactionBounceConsumed,
                        reactionPack = reactionPack,
                        onOpenPicker = onOpenPicker,
                        isUserLoggedIn = isUserLoggedIn,
                        onSignInClick = onSignInClick,
                        canReportComments = canReportComments
                    )
                    // totalCount includes the reply shown above and is not reduced for deleted
                    // replies. For example, totalCount 5 gives "view 4 more replies". A totalCount
                    // of 0 or 1 shows no row.
                    val remainingCount = replyState.totalCount - 1
                    if (remainingCount > 0) {
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument.
                        ReplyActionRow(
                            text = pluralStringResource(
                                R.plurals.comments_v2_view_n_more_replies,
                                remainingCount,
                                remainingCount
                            ),
                            onClick = onLoadMoreReplies,
                            modifier = Modifier.testTag("comments-v2-view-more-replies")
                        )
                    }
                }
            } else {
                // Expanded mode: progressive loading with "view more replies"
                replyState.replies.filter { !it.isDeleted || it.id in deletingCommentIds }.forEach { reply ->
                    ReplyItem(
                        comment = reply,
                        isDeleting = reply.id in deletingCommentIds,
                        highlightCommentIdSignal = highlightCommentIdSignal,
                        highlightCommentIds = highlightCommentIds,
                        highlightConsumedIds = highlightConsumedIds,
                        onHighlightAnimationFinished = onHighlightAnimationFinished,
                        scrollToReplySignal = scrollToReplySignal,
                        scrollToReplyCommentId = scrollToReplyCommentId,
                        replyTargetCommentId = replyTargetCommentId,
                        replyTargetSignal = replyTargetSignal,
                        onReply = { onStartReply(reply) },
                        onEdit = { onStartEdit(reply) },
                        onDelete = { onDeleteComment(reply.id) },
                        onReport = { onReportComment(reply.id) },
                        onCancelReport = { onCancelReport(reply.id) },
                        onAvatarClick = onAvatarClick,
                        onReactionSelected = onReactionSelected,
                        onReactionBounceConsumed = onReactionBounceConsumed,
                        reactionPack = reactionPack,
                        onOpenPicker = onOpenPicker,
                        isUserLoggedIn = isUserLoggedIn,
                        onSignInClick = onSignInClick,
                        canReportComments = canReportComments
                    )
                }
                if (replyState.showLoadMore) {
                    // For example, totalCount 12 and visibleReplyCount 5 give "view 7 more
                    // replies". The row's visibility comes only from showLoadMore, so this
                    // difference can be zero or negative.
                    val remainingReplies = replyState.totalCount - replyState.visibleReplyCount
                    val showMoreText = if (remainingReplies > 0) {
                        pluralStringResource(
                            R.plurals.comments_v2_view_n_more_replies,
                            remainingReplies,
                            remainingReplies
                        )
                    } else {
                        // Used when the count difference is zero or negative, so no misleading
                        // number is shown.
                        stringResource(R.string.comments_v2_view_more_replies)
                    }
                    ReplyActionRow(
                        text = showMoreText,
                        onClick = onLoadMoreReplies,
                        modifier = Modifier.testTag("comments-v2-view-more-replies"),
                        textStyle = ArrowheadTheme.typography.callout
                    )
                }
                // This flag is checked separately from showLoadMore, so the spinner can appear
                // below the "view more" row rather than replacing it.
                if (replyState.isLoadingMore) {
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.spacing_50))
                            .fillMaxWidth()
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
                if (replyState.showCollapse) {
                    ReplyActionRow(
                        text = stringResource(R.string.comments_v2_collapse_replies),
                        onClick = onCollapseReplies,
                        modifier = Modifier.testTag("comments-v2-collapse-replies"),
                        iconRes = R.drawable.ic_chevron_up,
                        textStyle = ArrowheadTheme.typography.callout
                    )
                }
            }
        }
    }
}
