package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cydevia.common.commentsv2.viewmodel.getVisibleReactionsCount
import com.cydevia.common.commentsv2.viewmodel.getVisibleReplyReactionsCount
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R

@Composable
private fun CommentActionRow(
    contentId: String,
    onReply: () -> Unit,
    modifier: Modifier = Modifier,
    onReactionSelected: (commentId: String, reactionId: String) -> Unit,
    onReactionBounceConsumed: (commentId: String, reactionId: String) -> Unit,
    reactions: List<MelmeTixReaction> = emptyList(),
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onOpenPicker: (commentId: String) -> Unit,
    isReply: Boolean
) {
    // Keep only reactions that exist in the current pack, up to the visible cap.
    val maxReactionPills = remember(isReply) {
        // The cap is recomputed only when `isReply` changes, not on every recomposition.
        if (isReply) getVisibleReplyReactionsCount() else getVisibleReactionsCount()
    }
    // An empty pack yields no pills. Order is kept, and the cap counts only reactions the pack can
    // show.
    val displayReactions = reactions
        .filter { reactionPack.any { p -> p.id == it.reactionId } }
        .take(maxReactionPills)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_25)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommentEngagementPill(
            label = stringResource(R.string.comments_v2_reply),
            onClick = onReply
        )

        CommentReactionRow(
            contentId = contentId,
            reactions = displayReactions,
            reactionPack = reactionPack,
            onReactionSelected = onReactionSelected,
            onReactionBounceConsumed = onReactionBounceConsumed,
            onOpenPicker = onOpenPicker
        )
    }
}

@Composable
private fun CommentEngagementPill(
    label: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = 32.dp),
        shape = RoundedCornerShape(80.dp),
        color = ArrowheadTheme.colors.surfaceTertiary
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.spacing_50)
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.textAction.copy(letterSpacing = 0.sp)
            )
        }
    }
}

/** Color any `@handle` through end of text or before a following lowercase word. */
private val atMentionRegex = Regex("@\\S+(\\s\\S+)*?(?=\\s[a-z]|$)")

/** Styles [mentionPrefix] when the text starts with it; otherwise styles each `@` mention. */
private fun annotateAtMentions(
    text: String,
    mentionColor: Color,
    mentionPrefix: String? = null
): AnnotatedString {
    return buildAnnotatedString {
        // When the prefix matches, the regex never runs, so later `@` mentions in the body stay
        // uncolored.
        if (mentionPrefix != null && text.startsWith(mentionPrefix)) {
            withStyle(SpanStyle(color = mentionColor)) {
                append(mentionPrefix)
            }
            // This drops exactly the prefix length, so the prefix is not appended twice.
            append(text.drop(mentionPrefix.length))
            return@buildAnnotatedString
        }
        var i = 0
        // Each match is preceded by the plain text between the previous match and it. For "hi
        // @Jane Doe great", "hi " stays plain, "@Jane Doe" is colored because the match stops
        // before " great", and " great" stays plain.
        for (m in atMentionRegex.findAll(text)) {
            append(text.substring(i, m.range.first))
            withStyle(SpanStyle(color = mentionColor)) {
                append(m.value)
            }
            // The range end is inclusive, so the next gap starts one character after it.
            i = m.range.last + 1
        }
        // This appends the rest of the text after the last match, or all of it when nothing
        // matched.
        append(text.substring(i))
    }
}
