/*
 * Renders one reply in a comment thread as a Compose row: an avatar, then a column with a header
 * (nickname, relative time, overflow menu), a body and an action row. ReplyItemContent keeps no
 * state of its own. Every user action goes out through the callbacks it is given, and the caller
 * supplies flags such as isDeleting and the reply-target id. The body is chosen from the caller's
 * isDeleting flag and the reply's own deleted and hidden flags, and that same choice decides
 * whether the action row is shown.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydevia.common.commentsv2.model.toRelativeTime
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cysario.sclib.R

/**
 * Reads the current int value of the state through intValue.
 */
private fun MutableIntState.readIntState(): Int = this.intValue

/**
 * Lays out a single reply and passes each action straight to the matching callback or child
 * composable without changing it. isOwnComment, canModerate and isEditable only reach
 * CommentOverflowMenu, so that menu decides which items to show.
 */
@Composable
private fun ReplyItemContent(
    reply: MelmeTixComment,
    replyTargetId: String?,
    onAvatarClick: (() -> Unit)?,
    isOwnComment: Boolean,
    canModerate: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onReport: () -> Unit,
    onBlock: () -> Unit,
    onHide: () -> Unit,
    isEditable: Boolean,
    onReply: () -> Unit,
    onReact: (String, String) -> Unit,
    onRemoveReaction: (String, String) -> Unit,
    userReactionIds: List<String>,
    onShowEmojiPicker: (emojiFilter: String) -> Unit,
    isDeleting: Boolean = false,
) {
    // The highlight modifier gets true only when this reply's id equals replyTargetId. It is
    // applied before padding, so it covers the whole padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .replyTargetHighlight(reply.id == replyTargetId)
            .padding(
                start = dimensionResource(R.dimen.spacing_50),
                end = dimensionResource(R.dimen.spacing_50),
                top = dimensionResource(R.dimen.spacing_50),
                bottom = dimensionResource(R.dimen.spacing_50),
            ),
    ) {
        // A null author avatarColor is passed on as null, and CommentAvatar decides the fallback.
        CommentAvatar(
            name = reply.author.nickname,
            // Only the author's own avatar is clickable
            modifier = if (reply.isFromMe && onAvatarClick != null) Modifier.clip(CircleShape).clickable(onClick = onAvatarClick) else Modifier,
            avatarColor = reply.author.avatarColor?.let { toComposeColor(it) },
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_50)))
        // weight(1f) gives this column all the width left after the avatar and the spacer.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This inner row takes the header width not used by the overflow menu, so the menu
                // stays at the right edge at its own size.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f, fill = false) lets a long nickname shrink and end in an ellipsis,
                    // so the timestamp beside it stays visible. Because fill is false, a short
                    // nickname keeps its natural width and the timestamp sits right after it.
                    Text(
                        text = reply.author.nickname,
                        modifier = Modifier.weight(1f, fill = false),
                        style = ArrowheadTheme.typography.title3,
                        color = ArrowheadTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.width(dimensionResource(R.dimen.spacing_50)))
                    // The relative time is formatted with the composition's Context, so it follows
                    // that Context's resources and locale.
                    Text(
                        text = reply.createdAt.toRelativeTime(LocalContext.current),
                        style = ArrowheadTheme.typography.callout,
                        color = ArrowheadTheme.colors.textTertiary,
                        maxLines = 1,
                    )
                }
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_25)))
                // Gets the whole reply plus the permission flags, so the menu can be shown even
                // for deleted or hidden replies.
                CommentOverflowMenu(
                    comment = reply,
                    isOwnComment = isOwnComment,
                    canModerate = canModerate,
                    onEdit = onEdit,
                    onDelete = onDelete,
                    onReport = onReport,
                    onBlock = onBlock,
                    onHide = onHide,
                    isEditable = isEditable,
                )
            }

            // Branches are checked in this order, so isDeleting takes precedence over isDeleted,
            // and isDeleted over isHiddenByReports.
            if (isDeleting) {
                // A small fixed-size spinner replaces the body while the caller reports a delete
                // in progress.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.spacing_100))
                        .size(20.dp),
                    strokeWidth = 2.dp,
                )
            } else if (reply.isDeleted) {
                // Shows the deleted placeholder string in place of the reply text.
                Text(
                    text = stringResource(R.string.comments_v2_deleted),
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            } else if (reply.isHiddenByReports) {
                // Shows the reported placeholder string, so the reply text is not rendered.
                Text(
                    text = stringResource(R.string.comments_v2_reported),
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            } else {
                // A null displayText is shown as empty text. Mentions are coloured with
                // uiElementActive, and the reply's displayMentionPrefix is passed to the matcher.
                val highlightedText = annotateAtMentions(
                    text = reply.displayText ?: "",
                    mentionColor = ArrowheadTheme.colors.uiElementActive,
                    mentionPrefix = reply.displayMentionPrefix,
                )
                Text(
                    text = highlightedText,
                    style = ArrowheadTheme.typography.body,
                    color = ArrowheadTheme.colors.textPrimary,
                )
            }

            // Replies hidden by reports still get the action row; only deleted replies and those
            // being deleted are left without it.
            if (!reply.isDeleted && !isDeleting) {
                Row(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_25)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25)),
                ) {
                    // Reactions and the reply button are keyed by this reply's id. showReplyButton
                    // is fixed to true, so replies can always be replied to from here.
                    CommentActionRow(
                        commentId = reply.id,
                        onReply = onReply,
                        onReact = onReact,
                        onRemoveReaction = onRemoveReaction,
                        reactionGroups = reply.reactions,
                        userReactionIds = userReactionIds,
                        onShowEmojiPicker = onShowEmojiPicker,
                        showReplyButton = true,
                    )
                }
            }
        }
    }
}
