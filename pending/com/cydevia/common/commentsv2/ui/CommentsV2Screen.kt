package com.cydevia.common.commentsv2.ui

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixCommentAuthor
import com.cysario.sclib.R

/** Builds the toolbar title, keeping relative size spans; falls back to the default label when blank. */
@Composable
fun commentsV2ToolbarTitle(title: CharSequence): AnnotatedString {
    // isBlank also counts whitespace-only titles as empty, so "   " shows the default label too.
    if (title.isBlank()) return AnnotatedString(stringResource(R.string.comments))
    // A title that is not Spanned has no spans to map, so it is wrapped as plain text.
    if (title !is Spanned) return AnnotatedString(title.toString())
    return buildAnnotatedString {
        // The full text goes in first so the span start and end offsets from the title index the
        // built string directly.
        append(title.toString())
        // Only RelativeSizeSpan is carried over, and colour, style and other spans are dropped.
        // sizeChange is a multiplier, so 0.5f becomes 0.5.em, half the surrounding size.
        for (span in title.getSpans(0, title.length, RelativeSizeSpan::class.java)) {
            addStyle(
                SpanStyle(fontSize = span.sizeChange.em),
                title.getSpanStart(span),
                title.getSpanEnd(span)
            )
        }
    }
}

private val replyActionRowHeight = 28.dp
private val commentAvatarSize = 32.dp

/** Matches an @mention up to the next word that starts in lowercase, or the end of the text. */
private val atMentionRegex = Regex("@\\S+(\\s\\S+)*?(?=\\s[a-z]|$)")

private const val AVATAR_TEXT_PADDING_FRACTION = 0.1f

private const val IME_TARGET_TIMEOUT_MS = 500L

private val previewCommentWithNickname = MelmeTixComment(
    id = "1",
    replyToCommentId = null,
    text = "Great game tonight!",
    author = MelmeTixCommentAuthor(id = "u1", displayName = "Sam"),
    reactions = null,
    shouldLog = true,
    isCreator = false,
    isReported = false,
    isReplyHidden = false,
    votingDeadline = 0,
    disliked = 0,
    replies = emptyList()
)

private val previewComments = listOf(
    previewCommentWithNickname,
    MelmeTixComment(
        id = "2",
        replyToCommentId = null,
        text = "Knicks might become first team to win nba cup tournament and nba finals same season",
        author = MelmeTixCommentAuthor(id = "u2", displayName = "alex.k"),
        reactions = null,
        shouldLog = true,
        isCreator = false,
        isReported = false,
        isReplyHidden = false,
        votingDeadline = 0,
        disliked = 0
    ),
    MelmeTixComment(
        id = "3",
        replyToCommentId = null,
        text = "knicks are getting lucky",
        author = MelmeTixCommentAuthor(id = "u3", displayName = "chris.t"),
        reactions = null,
        shouldLog = true,
        isCreator = false,
        isReported = false,
        isReplyHidden = false,
        votingDeadline = 0,
        disliked = 0
    )
)
