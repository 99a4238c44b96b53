/*
 * Holds a fetched conversation with an optional user, extracted data and reported comments.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ConversationRemote
import landaZo.core.data.remote.model.ExtractDataRemote
import landaZo.core.data.remote.model.UserRemote

/**
 * The null defaults only serve Kotlin callers. Conversation has no default, so Gson builds this by
 * reflection, and absent keys stay null whatever the defaults say.
 */
internal data class ReadConversationResponse(
    @SerializedName("conversation") val conversation: ConversationRemote,
    @SerializedName("user") val user: UserRemote? = null,
    @SerializedName("extract_data") val extractData: ExtractDataRemote? = null,
    @SerializedName("reported_comments") val reportedComments: Map<String, Any>? = null
)
