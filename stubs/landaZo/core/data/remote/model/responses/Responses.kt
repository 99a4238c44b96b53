// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.CommentRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.realtime.RealtimeOnlineViewingUsersRemote
import landaZo.core.data.remote.model.realtime.RealtimeTypingUserRemote

data class StartSSORemote(
    @SerializedName("auto_complete") val autoComplete: Boolean = false,
    @SerializedName("code_a") val codeA: String? = null,
    @SerializedName("success") val success: Boolean = false
)

data class CompleteSSORemote(
    @SerializedName("auto_complete") val autoComplete: Boolean = false,
    @SerializedName("network_id") val networkId: String = "",
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("token") val token: String = "",
    @SerializedName("user") val user: UserRemote
)

data class ReportCommentResponse(
    @SerializedName("success") val success: Boolean = false
)

data class TotalUnreadNotificationsResponse(
    @SerializedName("total_unread") val totalUnread: Int = 0
)

data class CursorResponse(
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("has_next") val hasNext: Boolean = false
)

data class ShareLinkResponse(
    @SerializedName("reference") val reference: String? = null
)

data class CloudinarySignResponse(
    @SerializedName("signature") val signature: String? = null
)

data class ConversationCountersResponse(
    @SerializedName("counts") val counts: Map<String, landaZo.common.api.model.ConversationCounters> = emptyMap()
)

data class UserMentionsResponse(
    @SerializedName("suggestions") val suggestions: List<landaZo.core.data.remote.model.UserMentionRemote> = emptyList()
)

data class SingleUseTokenResponse(
    @SerializedName("single_use_token") val singleUseToken: String? = null
)

data class AppealOptionsResponse(
    @SerializedName("reasons") val reasons: List<String> = emptyList()
)

data class AppealEligibilityResponse(
    @SerializedName("eligible") val isEligible: Boolean = false
)

/** What one realtime poll returns; every map is keyed by conversation id. */
data class RealtimeResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("next_fetch") val nextFetchTime: Long? = null,
    @SerializedName("timestamp") val serverTime: Long? = null
) {
    data class Data(
        @SerializedName("conversation/count-messages") val messagesCount: Map<String, List<MessagesCount>>? = null,
        @SerializedName("user/notifications-count") val notificationsCount: Map<String, List<NotificationsCount>>? = null,
        @SerializedName("conversation/typing-v2-users") val typingUsers: Map<String, List<RealtimeTypingUserRemote>>? = null,
        @SerializedName("conversation/updated-messages") val updatedMessages: Map<String, List<CommentRemote>>? = null,
        @SerializedName("online/users") val onlineUsers: Map<String, List<UserRemote>>? = null,
        @SerializedName("online/users-count") val onlineViewingUsers: Map<String, List<RealtimeOnlineViewingUsersRemote>>? = null,
        @SerializedName("conversation/new-messages") val newMessages: Map<String, List<CommentRemote>>? = null
    )

    data class MessagesCount(
        @SerializedName("comments") val commentsCount: Int = 0,
        @SerializedName("replies") val repliesCount: Int = 0
    )

    data class NotificationsCount(
        @SerializedName("unseen") val unseen: Int = 0
    )
}
