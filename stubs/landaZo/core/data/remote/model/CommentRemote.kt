// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A comment or reply as the server sends it; replies nest inside their parent.
 */
data class CommentRemote(
    @SerializedName("id") val id: String,
    @SerializedName("content") val content: List<ContentRemote> = emptyList(),
    @SerializedName("deleted") val deleted: Boolean = false,
    @SerializedName("depth") val depth: Int = 0,
    @SerializedName("edited") val edited: Boolean = false,
    @SerializedName("has_next") val hasNext: Boolean = false,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("rank") val rank: RankRemote? = null,
    @SerializedName("replies") val replies: List<CommentRemote>? = null,
    @SerializedName("replies_count") val repliesCount: Int = 0,
    @SerializedName("total_replies_count") val totalRepliesCount: Int = 0,
    @SerializedName("root_comment") val rootComment: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("tags") val tags: Set<String>? = null,
    @SerializedName("time") val time: Double = 0.0,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("written_at") val writtenAt: Double = 0.0,
    @SerializedName("published") val published: Boolean = false,
    @SerializedName("strict_mode") val strictMode: Boolean = false,
    @SerializedName("stars") val stars: Int? = null,
    @SerializedName("featured") val featured: Boolean? = null,
    @SerializedName("additional_data") val additionalData: AdditionalDataRemote? = null,
    @SerializedName("users") val users: Map<String, UserRemote> = emptyMap()
)

data class AdditionalDataRemote(
    @SerializedName("labels") val labels: CommentLabelsRemote? = null
)

data class RankRemote(
    @SerializedName("ranked_by_current_user") val rankedByCurrentUser: Int = 0,
    @SerializedName("ranks_down") val ranksDown: Int = 0,
    @SerializedName("ranks_up") val ranksUp: Int = 0
)

data class CommentLabelsRemote(
    @SerializedName("section") val section: String? = null,
    @SerializedName("ids") val ids: List<String> = emptyList()
)
