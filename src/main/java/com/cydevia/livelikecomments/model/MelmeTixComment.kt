/*
 * Converts a comment from the melmetix comment SDK into an immutable UI model, and derives its
 * visibility, reporting and action flags from that state. The companion build picks the text to
 * show, which is moderator-filtered text when usable and the raw text otherwise. It also extracts
 * a mention that starts at index 0 and maps the reactions through sort. addReaction,
 * removedReaction and consumeReactionBounce never mutate; each returns a new copy, so callers must
 * keep the returned value. The visibleCount argument decides whether an edited reaction list keeps
 * its order or is passed through sort again.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cydevia.livelikecomments.model

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.Profile
import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlin.time.Clock

data class MelmeTixComment(
    val id: String,
    val parentCommentId: String?,
    val text: String?,
    val originalText: String? = null,
    val author: MelmeTixCommentAuthor,
    val createdAt: String?,
    val replyCount: Int = 0,
    val leadingMention: MelmeTixLeadingMention? = null,
    val isFromMe: Boolean = false,
    val isDeleted: Boolean = false,
    val isReported: Boolean = false,
    val isReportedByMe: Boolean,
    val reportsCount: Int,
    val reportCountLimit: Int,
    val reactions: List<MelmeTixReaction> = emptyList(),
) {
    val hasReplies: Boolean get() = replyCount > 0

    val canShowActions: Boolean get() = isFromMe && !isDeleted
    /**
     * A comment the viewer already reported cannot be reported again.
     */
    val canBeReported: Boolean get() = !isFromMe && !isDeleted && !isReportedByMe
    /**
     * Unlike the other action flags, this one does not check isDeleted, so a deleted comment the
     * viewer reported still offers cancellation.
     */
    val canCancelReport: Boolean get() = !isFromMe && isReportedByMe

    /**
     * Stored prefix of the leading mention.
     *
     * @return the stored prefix, or `null` when there is no [leadingMention].
     *
     * @see MelmeTixLeadingMention.storedPrefix
     * @see MelmeTixLeadingMention.displayPrefix
     * @see MelmeTixLeadingMention.displayText
     */
    val mentionPrefix: String? get() = leadingMention?.storedPrefix

    /**
     * Comment body shown in the UI: the leading mention is applied via
     * [MelmeTixLeadingMention.displayText], then the result is truncated to [MAX_TEXT_LENGTH]
     * **code points**.
     *
     * @return display body, or `null` when [text] is null.
     *
     * @see MelmeTixLeadingMention.displayText
     * @see MAX_TEXT_LENGTH
     */
    val displayText: String?
        get() {
            // If the mention's displayText yields null, the plain text is used instead; the getter
            // returns null only when both are null.
            val raw = leadingMention?.displayText(text) ?: text ?: return null
            val truncated = raw.takeCodePoints(MAX_TEXT_LENGTH)
            // When takeCodePoints yields null, the untruncated body is returned.
            return truncated ?: raw
        }

    /**
     * Display prefix of the leading mention.
     *
     * @return the display prefix, or `null` when there is no [leadingMention].
     *
     * @see MelmeTixLeadingMention.displayPrefix
     */
    val displayMentionPrefix: String? get() = leadingMention?.displayPrefix

    /**
     * Counts matter only once isReported is true: reportsCount 3 with limit 3 hides the comment,
     * but with isReported false no count hides it.
     */
    val isOverReportCountLimit: Boolean get() = isReported && reportsCount >= reportCountLimit
    /**
     * The viewer's own report hides the comment for that viewer regardless of the counts.
     */
    val isHiddenByReports: Boolean get() = isOverReportCountLimit || isReportedByMe
    val isHiddenFromViewer: Boolean get() = isDeleted || isHiddenByReports

    /**
     * Returns the same instance unless the leading mention points at profileId.
     */
    fun withMentionNickname(profileId: String, nickname: String): MelmeTixComment {
        val mention = leadingMention ?: return this
        if (mention.profileId != profileId) return this
        return copy(leadingMention = mention.withNickname(nickname))
    }

    fun addReaction(
        userReaction: UserReaction,
        visibleCount: Int,
    ): MelmeTixComment {
        val existing = reactions.firstOrNull { it.reactionId == userReaction.reactionId }
        return if (existing != null) {
            // Visibility is judged on the current order before editing. With visibleCount 3, a
            // reaction at index 4 is not visible, so the list is re-sorted.
            val wasVisible = reactions
                .take(visibleCount)
                .any { it.reactionId == userReaction.reactionId }
            val newReactions = reactions.map { reaction ->
                if (reaction.reactionId == userReaction.reactionId) {
                    // A null count is treated as 0, createdAt is reset to now, and isJustSelected
                    // marks the entry for consumeReactionBounce.
                    reaction.copy(
                        count = (reaction.count ?: 0) + 1,
                        createdAt = Clock.System.now().epochSeconds,
                        selfReactedUserReactionId = userReaction.id,
                        isJustSelected = true,
                    )
                } else {
                    // Clearing the flag on every other entry leaves only the touched reaction
                    // selected.
                    reaction.copy(isJustSelected = false)
                }
            }
            copy(reactions = if (wasVisible) newReactions else newReactions.sort())
        } else {
            // A reaction not yet present is appended with count 1, and the list is always
            // re-sorted because the new entry was never among the visible ones.
            val newReactions = reactions.map { it.copy(isJustSelected = false) } + MelmeTixReaction(
                reactionId = userReaction.reactionId,
                count = 1,
                createdAt = Clock.System.now().epochSeconds,
                selfReactedUserReactionId = userReaction.id,
                isJustSelected = true,
            )
            copy(reactions = newReactions.sort())
        }
    }

    fun consumeReactionBounce(reactionId: String): MelmeTixComment {
        // Nothing changes unless a matching entry still has isJustSelected set. The identity check
        // clears only that exact entry.
        val target = reactions.firstOrNull { it.reactionId == reactionId && it.isJustSelected } ?: return this
        return copy(reactions = reactions.map { reaction ->
            if (reaction === target) reaction.copy(isJustSelected = false) else reaction
        })
    }

    fun removedReaction(
        reactionId: String,
        visibleCount: Int,
    ): MelmeTixComment {
        // Visibility is measured before removal, so removing a visible entry leaves the remaining
        // order untouched.
        val wasVisible = reactions
            .take(visibleCount)
            .any { it.reactionId == reactionId }
        val existing = reactions.firstOrNull { it.reactionId == reactionId } ?: return this
        // A count above 1 is decremented and the self reaction id is dropped, so 2 becomes 1. A
        // count of 1 or null removes the entry.
        val newReactions = if ((existing.count ?: 0) > 1) {
            reactions.map { reaction ->
                if (reaction.reactionId == reactionId) {
                    reaction.copy(count = (reaction.count ?: 1) - 1, selfReactedUserReactionId = null, isJustSelected = false)
                } else {
                    reaction
                }
            }
        } else {
            // List minus removes only the first element equal to existing.
            reactions - existing
        }
        return copy(reactions = if (wasVisible) newReactions else newReactions.sort())
    }

    companion object {
        private const val CONTENT_FILTER_FILTERED = "filtered"
        /**
         * Limit on the displayed body, counted in code points by displayText.
         */
        const val MAX_TEXT_LENGTH = 1500

        fun build(
            comment: Comment,
            replyCount: Int,
            isReportedByMe: Boolean,
            reportCountLimit: Int,
        ): MelmeTixComment {
            val mentions = comment.mentions.orEmpty()
            // Only a mention starting at index 0 becomes the leading mention; mentions elsewhere
            // in the text are ignored.
            val firstMention = mentions.firstOrNull { it.startIndex == 0 }
            // Filtered text is used only when the comment is moderator-filtered and that text is
            // non-blank.
            val filteredText = comment.filteredText?.takeIf { isModeratorFiltered(comment) && it.isNotBlank() }
            val effectiveText = filteredText ?: comment.text
            // Leading part of the text covered by a mention starting at index 0
            val mentionText = if (firstMention != null && effectiveText != null) {
                // endIndex is used as a code point count: endIndex 6 on "@alice hi" gives
                // "@alice". If takeCodePoints yields null, no leading mention is built.
                effectiveText.takeCodePoints(firstMention.endIndex)
            } else {
                null
            }
            return MelmeTixComment(
                id = comment.id,
                parentCommentId = comment.parentCommentId,
                text = effectiveText,
                originalText = comment.text,
                author = MelmeTixCommentAuthor(
                    id = comment.author.id,
                    nickname = comment.author.nickname,
                    avatarColor = comment.author.getAvatarColor(),
                ),
                createdAt = comment.createdAt,
                replyCount = replyCount,
                leadingMention = if (mentionText != null && firstMention != null) {
                    MelmeTixLeadingMention(
                        profileId = firstMention.mentionedProfileId,
                        storedPrefix = mentionText,
                        currentNickname = firstMention.mentionedProfileNickname,
                    )
                } else {
                    null
                },
                isFromMe = comment.isFromMe,
                isDeleted = comment.isDeleted || (isModeratorFiltered(comment) && filteredText == null),
                isReported = comment.isReported,
                isReportedByMe = isReportedByMe,
                reportsCount = comment.commentReportsCount,
                reportCountLimit = reportCountLimit,
                reactions = comment.reactions.map { reaction ->
                    MelmeTixReaction(
                        reactionId = reaction.reactionId,
                        count = reaction.count,
                        createdAt = Clock.System.now().epochSeconds,
                        selfReactedUserReactionId = reaction.selfReactedUserReactionId,
                    )
                }.sort(),
            )
        }

        /**
         * Replies are built with replyCount 0, so hasReplies is false for them.
         */
        fun buildReply(comment: Comment, isReportedByMe: Boolean, reportCountLimit: Int): MelmeTixComment =
            build(comment, replyCount = 0, isReportedByMe = isReportedByMe, reportCountLimit = reportCountLimit)

        private fun Profile.getAvatarColor(): MelmeTixAvatarColor? {
            // The colour comes from the author's "avatar_color" attribute and stays null when that
            // attribute is absent or fromHex yields null.
            val hex = attributes.firstOrNull { it.key == "avatar_color" }?.value
            return hex?.let { MelmeTixAvatarColor.fromHex(it) }
        }

        /**
         * A null contentFilter counts as not filtered.
         */
        private fun isModeratorFiltered(comment: Comment): Boolean =
            comment.contentFilter?.contains(CONTENT_FILTER_FILTERED) == true
    }
}
