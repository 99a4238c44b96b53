// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote

/** Kinds of notification the service sends. */
enum class NotificationType {
    LikedMessage,
    RepliedYourMessage,
    UserMentioned,
    Topic,
    Unknown
}

/**
 * A notification of the current user's feed.
 */
data class Notification(
    val id: String,
    val type: NotificationType,
    val read: Boolean,
    val updatedAt: Long,
    val conversationId: String?,
    val likerId: String?,
    val mentionerId: String?,
    val message: MessageRemote?,
    val replierId: String?,
    val reply: MessageRemote?,
    val totalCount: Int?,
    val users: List<UserRemote>?,
    val articleUrl: String?,
    val description: String?,
    val imageId: String?,
    val seen: Boolean?,
    val title: String?,
    val topicName: String?,
    val topicType: String?
) {
    /** The comment to open for this notification: the reply when there is one, else the message. */
    val commentId: String?
        get() = (reply ?: message)?.id
}
