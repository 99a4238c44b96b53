/*
 * Converts domain models into screen models and back for a comment thread: notifications become
 * notification items, mentions and content become span models, comments become conversation items,
 * and star-rating summaries become percentage distributions. Comment conversion is recursive in
 * both directions, so parents and replies are converted by the same function and one call converts
 * a whole thread. toConversationItem either returns a hidden placeholder or calls toCommentItem,
 * which picks a display type from depth, status flags and content type. Each function builds a new
 * object from its receiver and keeps no state between calls.
 */
package landaZo.core.presentation.mapper

import java.util.UUID
import landaZo.common.api.helpers.isSameSpotId
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Notification
import landaZo.core.domain.model.NotificationType
import landaZo.core.domain.model.UserMention
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.presentation.flow.comment.mentions.ReplaceableSpanModel
import landaZo.core.presentation.flow.comment.mentions.StarRatingSummaryItem
import landaZo.core.presentation.flow.comment.mentions.SummaryDistributionItem
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem
import landaZo.core.presentation.flow.model.NotificationItem
import landaZo.core.presentation.model.CommentType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.removeNewlines

/**
 * The name and imageId fields are chosen by notification type. A null conversationId is replaced
 * by orEmpty, and isSpotIdTheSame becomes false when conversationId is null.
 */
internal fun Notification.toUIModel(spotId: String): NotificationItem =
    NotificationItem(
        id = id,
        conversationId = conversationId.orEmpty(),
        type = type,
        name =
            when (type) {
                // Each user-driven type matches a different id field (liker, mentioner or replier)
                // against users. If the list is null or has no match, the name is null, and the
                // item is still built.
                NotificationType.LikedMessage -> users?.firstOrNull { it.id == likerId }?.displayName
                NotificationType.UserMentioned -> users?.firstOrNull { it.id == mentionerId }?.displayName
                NotificationType.RepliedYourMessage -> users?.firstOrNull { it.id == replierId }?.displayName
                NotificationType.Topic -> topicName
                else -> null
            },
        imageId =
            when (type) {
                // This repeats the same user lookup for the image. Topic notifications use the
                // notification's own imageId instead of a user's image.
                NotificationType.LikedMessage -> users?.firstOrNull { it.id == likerId }?.imageId
                NotificationType.UserMentioned -> users?.firstOrNull { it.id == mentionerId }?.imageId
                NotificationType.RepliedYourMessage -> users?.firstOrNull { it.id == replierId }?.imageId
                NotificationType.Topic -> imageId
                else -> null
            },
        contents = message?.content,
        timestamp = updatedAt,
        isRead = read,
        isSpotIdTheSame = conversationId?.isSameSpotId(spotId) ?: false,
        totalCount = totalCount,
        articleUrl = articleUrl,
        description = description,
        seen = seen,
        title = title,
        topicName = topicName,
        topicType = topicType
    )

internal fun UserMention.toUiModel() =
    UserMentionItem(
        id = id,
        displayName = displayName,
        userName = userName,
        imageId = imageId,
        isOnline = isOnline
    )

/**
 * Keeps the id of existing content, so a span that is already in the text keeps its identity.
 */
internal fun Content.toReplaceableModel() =
    ReplaceableSpanModel(
        id = id,
        userId = userId,
        displayName = displayName,
        type = type
    )

/**
 * Builds a span for a mention that was just picked. The span gets a fresh random UUID, run through
 * removeNewlines, as its own id. The mention's id goes into userId, and the type is always
 * USER_MENTION.
 */
internal fun UserMentionItem.toNewReplaceableSpanModel() =
    ReplaceableSpanModel(
        id = UUID.randomUUID().removeNewlines(),
        userId = id,
        displayName = displayName,
        type = ContentType.USER_MENTION
    )

/**
 * Reverses toCommentItem. The display type is not carried over, because Comment has no such field.
 * The parent is converted by calling this same function.
 */
internal fun ConversationItem.CommentItem.toDomain(): Comment {
    val comment = Comment(
        id = id,
        content = content,
        deleted = deleted,
        isReported = isReported,
        isTextMinimized = isTextMinimized,
        depth = depth,
        edited = edited,
        hasNext = hasNext,
        offset = offset,
        parentId = parentId,
        rank = rank,
        repliesIds = repliesIds?.toMutableList(),
        repliesCount = repliesCount,
        totalRepliesCount = totalRepliesCount,
        rootComment = rootComment,
        status = status,
        tags = tags,
        time = time,
        userId = userId,
        writtenAt = writtenAt,
        isHide = isHide,
        published = published,
        parentUserId = parentUserId,
        commentUser = commentUser,
        parentUserName = parentUserName,
        isNewBlitzComment = isNewBlitzComment,
        commentContentType = commentContentType,
        labels = labels,
        strictMode = strictMode,
        parent = parent?.toDomain(),
        stars = stars,
        featured = featured
    )

    // These two values are set as properties after the Comment is built, not passed to its
    // constructor.
    comment.repliesShownAmount = repliesShownAmount
    // Each reply is converted with this same function, so the recursion goes as deep as the reply
    // tree.
    comment.replies = replies.map(ConversationItem.CommentItem::toDomain)

    return comment
}

/**
 * A hidden comment turns into a HiddenItem that keeps only its id. Its parent and replies are not
 * converted.
 */
internal fun Comment.toConversationItem(isPreConversation: Boolean): ConversationItem =
    if (isHide) {
        ConversationItem.HiddenItem(id = id)
    } else {
        toCommentItem(isPreConversation = isPreConversation)
    }

internal fun Comment.toCommentItem(
    isPreConversation: Boolean
): ConversationItem.CommentItem {
    val commentContentType: CommentContentType = commentContentType
    val status: CommentStatus = status
    // depth 0 means a root comment and any positive depth means a reply. A negative depth is
    // neither, so it can only reach the status branches or the final else.
    val isReply = depth > 0
    val isRoot = depth == 0

    // The first branch that matches wins, so the order matters. The status cases (deleted,
    // reported, muted, rejected) take priority over every content-type case.
    val commentType: CommentType =
        when {
            // A comment counts as deleted only if the deleted flag is set and the status is also
            // Deleted. A flag alone is not enough.
            deleted && CommentStatus.Deleted == status -> {
                CommentType.DELETED
            }
            isReported -> {
                CommentType.REPORTED
            }
            isMuted() -> {
                CommentType.MUTED
            }
            // REJECTED needs all of these at once: the viewer is not the owner, and the comment is
            // deleted, unpublished, and Blocked or Reject.
            !isCommentOwner(userId) &&
                deleted &&
                published.not() &&
                (CommentStatus.Blocked == status || CommentStatus.Reject == status) -> CommentType.REJECTED
            // In Kotlin, && binds tighter than ||. So in pre-conversation every reply is REPLY
            // whatever its content type. In the full conversation, only TEXT replies are REPLY.
            isPreConversation && isReply || !isPreConversation && isReply && CommentContentType.TEXT == commentContentType ->
                CommentType.REPLY
            // The rich reply types appear only in the full conversation, because pre-conversation
            // replies were all caught by the branch above.
            !isPreConversation && isReply && CommentContentType.IMAGE == commentContentType -> CommentType.REPLY_IMAGE
            !isPreConversation &&
                isReply &&
                CommentContentType.TEXT_AND_IMAGE == commentContentType -> CommentType.REPLY_TEXT_AND_IMAGE
            !isPreConversation &&
                isReply &&
                CommentContentType.ANIMATION == commentContentType -> CommentType.REPLY_ANIMATION
            !isPreConversation &&
                isReply &&
                CommentContentType.TEXT_AND_ANIMATION == commentContentType -> CommentType.REPLY_TEXT_AND_ANIMATION
            !isPreConversation &&
                isReply && CommentContentType.LINK_PREVIEW == commentContentType -> CommentType.REPLY_LINK
            !isPreConversation &&
                isReply && CommentContentType.TEXT_AND_LINK_PREVIEW == commentContentType -> CommentType.REPLY_TEXT_AND_LINK
            // In pre-conversation, a root comment is STANDARD unless it has image or animation
            // content. For example, a LINK_PREVIEW root shows as STANDARD there. In the full
            // conversation, only TEXT roots match this branch.
            isPreConversation && isRoot &&
                CommentContentType.ANIMATION != commentContentType &&
                CommentContentType.TEXT_AND_ANIMATION != commentContentType &&
                CommentContentType.IMAGE != commentContentType &&
                CommentContentType.TEXT_AND_IMAGE != commentContentType ||
                !isPreConversation &&
                isRoot &&
                CommentContentType.TEXT == commentContentType -> CommentType.STANDARD
            // Image and animation roots reach these branches in both modes, because the branch
            // above excluded them in pre-conversation. For example, a pre-conversation IMAGE root
            // gets STANDARD_IMAGE.
            isRoot && CommentContentType.IMAGE == commentContentType -> CommentType.STANDARD_IMAGE
            isRoot && CommentContentType.TEXT_AND_IMAGE == commentContentType -> CommentType.STANDARD_TEXT_AND_IMAGE
            isRoot && CommentContentType.ANIMATION == commentContentType -> CommentType.STANDARD_ANIMATION
            isRoot && CommentContentType.TEXT_AND_ANIMATION == commentContentType -> CommentType.STANDARD_TEXT_AND_ANIMATION
            // Link types are only reached in the full conversation, since pre-conversation link
            // roots already became STANDARD.
            !isPreConversation &&
                isRoot && CommentContentType.LINK_PREVIEW == commentContentType -> CommentType.STANDARD_LINK
            !isPreConversation &&
                isRoot && CommentContentType.TEXT_AND_LINK_PREVIEW == commentContentType -> CommentType.STANDARD_TEXT_AND_LINK
            else -> CommentType.STANDARD
        }

    // The parent and the replies are converted with the same isPreConversation flag, so the whole
    // thread follows one mode.
    return ConversationItem.CommentItem(
        id = id,
        type = commentType,
        content = content,
        deleted = deleted,
        isReported = isReported,
        isTextMinimized = isTextMinimized,
        depth = depth,
        edited = edited,
        hasNext = hasNext,
        offset = offset,
        parentId = parentId,
        rank = rank,
        repliesIds = repliesIds,
        repliesCount = repliesCount,
        totalRepliesCount = totalRepliesCount,
        rootComment = rootComment,
        status = status,
        tags = tags,
        time = time,
        userId = userId,
        writtenAt = writtenAt,
        isHide = isHide,
        published = published,
        parentUserId = parentUserId,
        commentUser = commentUser,
        parentUserName = parentUserName,
        isNewBlitzComment = isNewBlitzComment,
        commentContentType = commentContentType,
        labels = labels,
        strictMode = strictMode,
        parent = parent?.toCommentItem(isPreConversation = isPreConversation),
        repliesShownAmount = repliesShownAmount,
        replies = replies.toCommentItems(isPreConversation = isPreConversation),
        stars = stars,
        featured = featured
    )
}

internal fun List<Comment>.toCommentItems(isPreConversation: Boolean): List<ConversationItem.CommentItem> =
    this.map { it.toCommentItem(isPreConversation) }

/**
 * Turns each count pair into a percentage of total. For example, a count of 5 with a total of 20
 * gives 25.0.
 */
internal fun StarRatingSummary.toUiModel(): StarRatingSummaryItem {
    val summaryItems =
        summary.map {
            val star = it.first
            // If total is zero or less, every ratio becomes 0.0 instead of being divided by zero,
            // which would give NaN or Infinity.
            val percentage =
                if (total > 0) {
                    (it.second.toDouble() / total) * 100
                } else {
                    0.0
                }
            SummaryDistributionItem(
                star = star,
                ratio = percentage
            )
        }
    // total and average are passed through unchanged. Only the distribution is converted to
    // percentages.
    return StarRatingSummaryItem(
        summary = summaryItems,
        total = total,
        average = average
    )
}
