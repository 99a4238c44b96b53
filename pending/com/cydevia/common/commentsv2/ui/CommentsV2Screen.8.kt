package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R
import java.text.BreakIterator
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

// ==================== Comment Avatar ====================

@Composable
fun CommentAvatar(
    nickname: String,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    isDeleted: Boolean = false,
    backgroundColor: Color? = null
) {
    if (isDeleted) {
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(ArrowheadTheme.colors.border),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_comment_deleted_avatar),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ArrowheadTheme.colors.textPrimary)
            )
        }
        // Returning here skips the placeholder color and the initials.
        return
    }

    @Suppress("NAME_SHADOWING")
    val backgroundColor = backgroundColor ?: avatarPlaceholderColor(nickname)

    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        val initialsStyle = ArrowheadTheme.typography.title2
        // Auto-size steps down 1sp at a time from the title2 size to 8sp so two wide initials fit
        // on one line; the padding is 10% of the avatar, 3.2dp at 32dp.
        Text(
            text = nickname.toAvatarInitials(),
            style = initialsStyle,
            color = ArrowheadTheme.colors.dynamicTextSecondary,
            autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = initialsStyle.fontSize, stepSize = 1.sp),
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.padding(size * 0.1f)
        )
    }
}

/**
 * Initials for an avatar: the first character of each of the first two words when the
 * name has two or more words (split on "." and " "), otherwise the first two characters
 * of the name; "?" for a blank name.
 */
fun String.toAvatarInitials(): String {
    // Dropping blank pieces removes the empty strings left by consecutive or edge separators, so
    // "a..b" still gives two words and first() below always has a grapheme.
    val words = split(".", " ").filter { !it.isBlank() }
    if (words.size >= 2) {
        // For example, "john.smith" gives "JS".
        return ("" + words[0].graphemes().first() + words[1].graphemes().first()).uppercase()
    }
    if (!isBlank()) {
        // A single word takes its first two graphemes, so "john" gives "JO", and a one-character
        // name gives one letter.
        return graphemes().take(2).joinToString("").uppercase()
    }
    return "?"
}

/** Splits the string into [grapheme][BreakIterator] clusters (user-visible characters), so emoji / combining marks aren't split. */
private fun String.graphemes(): Sequence<String> = sequence {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this@graphemes)
    var start = iterator.first()
    var end = iterator.next()
    // An empty string yields no graphemes, because next() returns DONE at once.
    while (end != BreakIterator.DONE) {
        yield(this@graphemes.substring(start, end))
        start = end
        end = iterator.next()
    }
}
