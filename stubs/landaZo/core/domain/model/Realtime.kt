// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

/**
 * What one realtime poll reported for a conversation.
 */
data class RealtimeData(
    val notifications: Int = 0,
    val comments: Int = 0,
    val replies: Int = 0,
    val usersTyping: Int = 0,
    val nextFetchTime: Long? = null,
    val serverTime: Long? = null,
    val newMessagesCount: List<Comment> = emptyList(),
    val usersOnlineCount: List<User> = emptyList(),
    val usersViewingCount: OnlineViewingUsers = OnlineViewingUsers(1),
    val newMessages: List<Comment> = emptyList()
) {
    /** Unread notifications of the user. */
    val notificationsCount: Int
        get() = notifications

    /** How many people view the conversation now. */
    val onlineViewingUsers: OnlineViewingUsers
        get() = usersViewingCount
}

data class OnlineViewingUsers(
    val count: Int = 1
)

/**
 * Which realtime features the publisher's config turns on for the current conversation.
 */
data class RealTimeAvailability(
    val isRealtimeEnabled: Boolean = false,
    val isBlitzEnabled: Boolean = false,
    val isTypingEnabled: Boolean = false
)
