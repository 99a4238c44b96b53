// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Content types as the server names them.
 */
enum class ContentRemoteType {
    @SerializedName("text") TEXT,
    @SerializedName("image") IMAGE,
    @SerializedName("animation") ANIMATION,
    @SerializedName("preview-link") PREVIEW_LINK,
    @SerializedName("user-mention") USER_MENTION,
    @SerializedName("video") VIDEO
}

/**
 * One piece of a message as sent and received.
 */
data class ContentRemote(
    @SerializedName("type") val type: ContentRemoteType,
    @SerializedName("text") val text: String? = null,
    @SerializedName("image_id") val imageId: String? = null,
    @SerializedName("original_url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("original_height") val height: Int? = null,
    @SerializedName("original_width") val width: Int? = null,
    @SerializedName("preview_url") val previewUrl: String? = null,
    @SerializedName("preview_height") val previewHeight: Int? = null,
    @SerializedName("preview_width") val previewWidth: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("display_name") val displayName: String? = null
)
