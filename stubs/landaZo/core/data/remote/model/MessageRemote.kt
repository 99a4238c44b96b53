// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The message a notification is about.
 */
data class MessageRemote(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content") val content: List<ContentRemote>? = null,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("user_id") val userId: String? = null
)
