/*
 * Gson-mapped request body with the same fields as the create-comment body plus a required
 * messageId, sent under the key message_id.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.MetaData
import landaZo.core.domain.model.AdditionalCommentData

/**
 * Because messageId is non-null with no default, every instance names a message; parentId,
 * conversationId and stars default to null.
 */
internal data class EditCommentRequest(
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("conversation_id")
    val conversationId: String? = null,
    @SerializedName("content")
    val content: List<ContentRemote>,
    @SerializedName("metadata")
    val metadata: MetaData,
    @SerializedName("additional_data")
    val additionalData: AdditionalCommentData?,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("stars")
    val stars: Int? = null
)
