/*
 * Gson-mapped request body that pages through items by offset and count, with optional sort, ids,
 * tab and depth settings.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.OWConversationSortOption

/**
 * With defaults, a request asks for 16 items from offset 0 at depth 2; offset, count and depth use
 * their property names as JSON keys, and withStarRating must always be given.
 */
data class ReadConversationRequest(
    val offset: Int = 0,
    val count: Int = 16,
    @SerializedName("child_count")
    val childCount: Int? = null,
    @SerializedName("sort_by")
    val sortBy: OWConversationSortOption?,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("message_id")
    val messageId: String? = null,
    @SerializedName("extract_data")
    val extractData: Boolean = false,
    val depth: Int = 2,
    @SerializedName("tab_id")
    val tabId: String? = null,
    @SerializedName("with_star_rating")
    val withStarRating: Boolean
)
