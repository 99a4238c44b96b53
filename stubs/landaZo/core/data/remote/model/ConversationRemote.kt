// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.responses.StarRatingSummaryRemote

/**
 * A page of a conversation: its top-level comments (with their replies) and their writers.
 */
internal data class ConversationRemote(
    @SerializedName("comments") val comments: List<CommentRemote> = emptyList(),
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("has_next") val hasNext: Boolean = false,
    @SerializedName("max_depth") val maxDepth: Int = 0,
    @SerializedName("messages_count") val messagesCount: Int = 0,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("sort_by") val sortBy: OWConversationSortOption? = null,
    @SerializedName("users") val users: Map<String, UserRemote> = emptyMap(),
    @SerializedName("community_question") val communityQuestion: String? = null,
    @SerializedName("read_only") val readOnly: Boolean = false,
    @SerializedName("star_rating_summary") val starRatingSummary: StarRatingSummaryRemote? = null
)

data class ExtractDataRemote(
    @SerializedName("description") val description: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null
)

data class CursorRemote(
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("has_next") val hasNext: Boolean = false
)
