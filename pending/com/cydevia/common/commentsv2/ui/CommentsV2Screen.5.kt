package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydevia.common.commentsv2.model.toRelativeTime
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cysario.sclib.R

/**
 * Renders one comment with its header, body, actions and replies. It tracks its own height so a
 * highlighted comment can scroll itself into view.
 */
@Composable
private fun CommentItem(
    comment: MelmeTixComment,
    onReplyClick: (MelmeTixComment) -> Unit,
    onEditClick: (MelmeTixComment) -> Unit,
    onDeleteClick: (String) -> Unit,
    onReportClick: (String) -> Unit,
    onBlockClick: (String) -> Unit,
    canDelete: Boolean,
    isLoading: Boolean,
    isReadOnly: Boolean,
    onRestrictedAction: () -> Unit,
    showThread: Boolean,
    threadLineColor: Color,
    showReplies: Boolean,
    onShowReplies: (String) -> Unit,
    onLoadMoreReplies: () -> Unit,
    onRetryReplies: () -> Unit,
    onDismissReplies: () -> Unit,
    replyLoadState: ReplyLoadState,
    depth: Int,
    collapsedReplyIds: Set<String>,
    expandedReplyIds: Set<String>,
    loadingReplyIds: Set<String>,
    maxReplyDepth: Int,
    editingCommentId: String?,
    highlightedCommentId: String?,
    visibleReplyCount: Int,
    onReact: (String, MelmeTixReaction) -> Unit,
    onRemoveReaction: (String, MelmeTixReaction) -> Unit,
    reactions: List<MelmeTixReaction>,
    onReactionSelected: (String) -> Unit,
    actionRowModifier: Modifier,
    onProfileClick: (() -> Unit)? = null
) {
    var measuredHeight by remember { mutableIntStateOf(0) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Keyed on measuredHeight so the scroll waits for the first real measurement (height starts at
    // 0) and runs again if the row's height changes while it is still highlighted.
    LaunchedEffect(comment.id, highlightedCommentId, measuredHeight) {
        if (comment.id == highlightedCommentId && measuredHeight > 0) {
            // Waits one frame so layout settles before scrolling, giving bringIntoView final
            // bounds.
            withFrameNanos { }
            bringIntoViewRequester.bringIntoView()
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The requester and size listener sit on this Row, so with a thread the scroll target and
        // measured height cover only the comment, not the replies below it. Without a thread,
        // inline replies fall inside this Row and are included.
        Row(
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .onSizeChanged { measuredHeight = it.height }
                .fillMaxWidth()
                .replyTargetHighlight(comment.id == highlightedCommentId)
                .padding(
                    start = dimensionResource(R.dimen.spacing_50),
                    top = dimensionResource(R.dimen.spacing_50),
                    end = dimensionResource(R.dimen.spacing_50),
                    bottom = if (showThread) 0.dp else dimensionResource(R.dimen.spacing_50)
                )
                .then(
                    // The thread line starts below the avatar and runs down to the replies.
                    if (showThread) {
                        // The line starts one avatar height down, so it begins at the avatar's
                        // bottom edge. The zero bottom padding above lets it meet the replies row
                        // without a gap.
                        Modifier.threadLine(color = threadLineColor, top = commentAvatarSize)
                    } else Modifier
                )
        ) {
            Box(
                modifier = Modifier.width(commentAvatarSize),
                contentAlignment = Alignment.TopCenter
            ) {
                CommentAvatar(
                    comment.author.nickname,
                    if (comment.isFromMe && onProfileClick != null) {
                        Modifier
                            .clip(CircleShape)
                            .clickable(onClick = onProfileClick)
                    } else Modifier,
                    commentAvatarSize,
                    comment.isDeleted,
                    comment.author.avatarColor?.let { toComposeColor(it) }
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_50)))

            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight with fill false lets a long name shrink and ellipsize without
                        // taking space it doesn't need, so the time still fits beside it.
                        Text(
                            text = if (comment.isDeleted) {
                                stringResource(R.string.comments_v2_deleted_author)
                            } else {
                                comment.author.nickname
                            },
                            modifier = Modifier.weight(1f, fill = false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ArrowheadTheme.typography.title3,
                            color = ArrowheadTheme.colors.textPrimary
                        )
                        // With no createdAt, both the time and its leading spacer are left out.
                        comment.createdAt?.let { createdAt ->
                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_25)))
                            val context = LocalContext.current
                            Text(
                                text = createdAt.toRelativeTime(context),
                                color = ArrowheadTheme.colors.textTertiary,
                                maxLines = 1,
                                style = ArrowheadTheme.typography.callout
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_25)))
                    // Keyed on the callback and the comment, so the menu gets a stable lambda
                    // across recompositions and a new one when either changes.
                    val editClick = remember(onEditClick, comment) { { onEditClick(comment) } }
                    val deleteClick = remember(onDeleteClick, comment) {
                        { onDeleteClick(comment.id) }
                    }
                    val reportClick = remember(onReportClick, comment) {
                        { onReportClick(comment.id) }
                    }
                    val blockClick = remember(onBlockClick, comment) { { onBlockClick(comment.id) } }
                    CommentOverflowMenu(
                        comment,
                        isLoading,
                        canDelete,
                        onRestrictedAction,
                        editClick,
                        deleteClick,
                        reportClick,
                        blockClick,
                        isReadOnly
                    )
                }
                // Body precedence is loading, then deleted, then hidden by reports, then the text.
                // A deleted comment that was also reported shows the deleted message.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(R.dimen.spacing_100))
                            .size(20.dp),
                        strokeWidth = 2.dp
                    )
                } else if (comment.isDeleted) {
                    Text(
                        text = stringResource(R.string.comments_v2_deleted),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                } else if (comment.isHiddenByReports) {
                    Text(
                        text = stringResource(R.string.comments_v2_reported),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                } else {
                    // A null displayText renders as an empty body.
                    Text(
                        text = annotateAtMentions(
                            text = comment.displayText ?: "",
                            mentionColor = ArrowheadTheme.colors.uiElementActive,
                            mentionPrefix = comment.displayMentionPrefix
                        ),
                        color = ArrowheadTheme.colors.textPrimary,
                        style = ArrowheadTheme.typography.body
                    )
                }
                // Reactions and reply stay available on comments hidden by reports; only deleted
                // or loading comments drop the action row.
                if (!comment.isDeleted && !isLoading) {
                    Row(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_50)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25))
                    ) {
                        val replyClick = remember(onReplyClick, comment) { { onReplyClick(comment) } }
                        CommentActionRow(
                            comment.id,
                            replyClick,
                            actionRowModifier,
                            onReact,
                            onRemoveReaction,
                            comment.reactions,
                            reactions,
                            onReactionSelected,
                            false
                        )
                    }
                }
                // The inline variant only applies when there is no thread line; the threaded
                // variant is rendered below this Row.
                if (!showThread && showReplies) {
                    RepliesSection(
                        replyLoadState,
                        expandedReplyIds,
                        depth,
                        collapsedReplyIds,
                        loadingReplyIds,
                        onShowReplies,
                        maxReplyDepth,
                        editingCommentId,
                        highlightedCommentId,
                        visibleReplyCount,
                        onLoadMoreReplies,
                        onRetryReplies,
                        onDismissReplies,
                        onReplyClick,
                        onEditClick,
                        onDeleteClick,
                        onReportClick,
                        onBlockClick,
                        onProfileClick,
                        onReact,
                        onRemoveReaction,
                        reactions,
                        onReactionSelected,
                        canDelete,
                        onRestrictedAction,
                        isReadOnly
                    )
                }
            }
        }
        // When showThread is true, replies are drawn here whatever showReplies says. Otherwise
        // they are drawn inline above, so RepliesSection appears in at most one place.
        if (showThread) {
            // Replies are indented past the avatar column, next to the thread line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(R.dimen.spacing_50))
                    .threadLine(color = threadLineColor)
            ) {
                Spacer(modifier = Modifier.width(commentAvatarSize))
                Column(modifier = Modifier.weight(1f)) {
                    RepliesSection(
                        replyLoadState,
                        expandedReplyIds,
                        depth,
                        collapsedReplyIds,
                        loadingReplyIds,
                        onShowReplies,
                        maxReplyDepth,
                        editingCommentId,
                        highlightedCommentId,
                        visibleReplyCount,
                        onLoadMoreReplies,
                        onRetryReplies,
                        onDismissReplies,
                        onReplyClick,
                        onEditClick,
                        onDeleteClick,
                        onReportClick,
                        onBlockClick,
                        onProfileClick,
                        onReact,
                        onRemoveReaction,
                        reactions,
                        onReactionSelected,
                        canDelete,
                        onRestrictedAction,
                        isReadOnly
                    )
                }
            }
        }
    }
}

/**
 * This one size drives the avatar box, the thread line's start offset and the reply indent spacer.
 * Changing it moves all three together, so they stay aligned.
 */
private val commentAvatarSize = 32.dp
