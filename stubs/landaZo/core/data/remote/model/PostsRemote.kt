// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A user's posts (comments and replies) with the conversation each was written in.
 */
data class PostsRemote(
    @SerializedName("items") val items: List<Items> = emptyList()
) {
    data class Items(
        @SerializedName("data") val data: Data
    )

    data class Data(
        @SerializedName("messages") val messages: List<Message> = emptyList(),
        @SerializedName("conversation") val conversation: Conversation
    )

    data class Message(
        @SerializedName("type") val type: String,
        @SerializedName("time") val time: Double = 0.0,
        @SerializedName("content") val content: List<Content> = emptyList(),
        @SerializedName("reply_to") val replyTo: String? = null
    )

    data class Content(
        @SerializedName("type") val type: String,
        @SerializedName("text") val text: String? = null
    )

    data class Conversation(
        @SerializedName("description") val description: String? = null,
        @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
    )
}
