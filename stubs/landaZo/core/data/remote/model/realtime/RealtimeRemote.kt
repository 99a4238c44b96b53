// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.realtime

import com.google.gson.annotations.SerializedName

/** A typing entry; the one with key "overall" carries the conversation's typing count. */
data class RealtimeTypingUserRemote(
    @SerializedName("key") val key: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("users") val users: List<TypingUser?>? = null
) {
    data class TypingUser(
        @SerializedName("user_id") val userId: String? = null
    )
}

data class RealtimeOnlineViewingUsersRemote(
    @SerializedName("count") val count: Int = 1
)
