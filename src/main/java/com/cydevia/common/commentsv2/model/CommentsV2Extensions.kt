package com.cydevia.common.commentsv2.model

import android.content.Context
import com.cydevia.common.commentsv2.viewmodel.CommentsV2UiState
import com.cydevia.common.commentsv2.viewmodel.ReplyLoadState
import com.cydevia.livelikecomments.model.MelmeTixComment
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.melmetix.engagementsdk.chat.chatreaction.Reaction
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Extension functions for Comments V2.
 */

/** Finds a comment by its [id] in this list, or returns null. */
fun List<MelmeTixComment>.findById(id: String): MelmeTixComment? =
    firstOrNull { it.id == id }

/** Casts the loaded reply state for [id], or null if missing or not loaded. */
fun Map<String, ReplyLoadState>.getLoaded(id: String): ReplyLoadState.Loaded? =
    get(id) as? ReplyLoadState.Loaded

/**
 * Replaces a comment in the replies list for its parent thread.
 * Leaves the map unchanged if the comment has no parent or the parent's replies are not loaded.
 */
fun MutableMap<String, ReplyLoadState>.updateReply(updatedComment: MelmeTixComment) {
    val parentId = updatedComment.parentCommentId ?: return
    val loaded = getLoaded(parentId) ?: return
    // Reply order is kept, and a reply whose id is not already in the list is not added.
    val updated = loaded.replies.map {
        if (it.id == updatedComment.id) updatedComment else it
    }
    put(parentId, loaded.copy(replies = updated))
}

/**
 * Prepares the @mention prefix for the pre-fill text.
 * Returns "@nickname " if the receiver is non-null, empty string otherwise.
 */
fun String?.toMentionPrefix(): String =
    if (this != null) "@$this " else ""

/**
 * Returns true if the text contains meaningful content beyond the @mention prefix.
 */
fun String.hasTextBeyondMention(mentionPrefix: String): Boolean {
    val prefix = mentionPrefix.trimEnd()
    // An empty prefix is skipped; the trimmed prefix still matches when the user deleted the
    // trailing space.
    val textWithoutMention = if (prefix.isNotEmpty() && startsWith(prefix)) {
        drop(prefix.length)
    } else {
        this
    }
    return textWithoutMention.isNotBlank()
}

/**
 * Converts an ISO 8601 timestamp string to a relative time display string.
 */
fun String?.toRelativeTime(context: Context, now: Instant = Instant.now()): String {
    if (this == null) return ""
    return try {
        val then = Instant.parse(this)
        // Counts whole seconds only; a timestamp later than now gives a negative count and shows
        // as just now.
        val seconds = now.epochSecond - then.epochSecond

        when {
            seconds < 60 -> context.getString(R.string.comments_v2_just_now)
            // Integer division truncates, so 150 seconds shows "2m" and 3599 shows "59m".
            seconds < 3600 -> "${seconds / 60}m"
            seconds < 86400 -> "${seconds / 3600}h"
            else -> {
                // Anything a day or older shows month and day only, in the device locale and time
                // zone.
                val formatter = SimpleDateFormat("MMM d", Locale.getDefault())
                formatter.format(then.toEpochMilli())
            }
        }
    } catch (e: DateTimeParseException) {
        ""
    }
}

/** Finds a comment by ID in parent comments or reply threads. */
fun CommentsV2UiState.Success.findCommentById(contentId: String): MelmeTixComment? {
    // Top-level comments win over replies with the same id; threads whose replies are not loaded
    // are never searched.
    comments.find { it.id == contentId }?.let { return it }
    return replyStates.values
        .filterIsInstance<ReplyLoadState.Loaded>()
        .flatMap { it.replies }
        .find { it.id == contentId }
}

fun Reaction.toEntry(): MelmeTixReactionPackEntry =
    MelmeTixReactionPackEntry(id = id, name = name, file = file, mimetype = mimetype.orEmpty())
