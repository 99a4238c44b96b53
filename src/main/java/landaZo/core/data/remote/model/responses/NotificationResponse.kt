/*
 * Holds one notification as Gson parses it from JSON, with each snake_case key mapped to a
 * property. The type key is read through NotificationTypeDecoder, not Gson's default handling.
 * Only id, type, read and updatedAt are non-null, and every other field is null when its key is
 * missing.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.MessageRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.decoders.NotificationTypeDecoder
import landaZo.core.domain.model.NotificationType

/**
 * Gson fills this by reflection and skips this constructor, so a missing id can leave null in a
 * non-null property, and a missing read or updated_at becomes false or 0.
 */
internal data class NotificationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type")
    @JsonAdapter(NotificationTypeDecoder::class)
    val type: NotificationType,
    @SerializedName("read") val read: Boolean,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("liker_id") val likerId: String?,
    @SerializedName("mentioner_id") val mentionerId: String?,
    @SerializedName("message") val message: MessageRemote?,
    @SerializedName("replier_id") val replierId: String?,
    @SerializedName("reply") val reply: MessageRemote?,
    @SerializedName("total_count") val totalCount: Int?,
    @SerializedName("users") val users: List<UserRemote>?,
    @SerializedName("article_url") val articleUrl: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("seen") val seen: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("topic_type") val topicType: String?
)
