/*
 * Gson-mapped request body holding comment content, metadata, optional parent and conversation
 * ids, and an optional star count.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ContentRemote
import landaZo.core.data.remote.model.MetaData
import landaZo.core.domain.model.AdditionalCommentData

/**
 * Only content and metadata are required; additionalData must be passed, possibly null; parentId,
 * conversationId and stars default to null.
 */
internal data class CreateCommentRequest(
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
    @SerializedName("stars")
    val stars: Int? = null
)
