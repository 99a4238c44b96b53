// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

/** Names a message for share, report and delete requests; a report may carry its reason. */
data class ActionCommentRequest(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("parent_id") val parentId: String = "",
    @SerializedName("report_metadata") val reportMetadata: ReportMetadata? = null,
    @SerializedName("reasons") val reasons: Reasons? = null
) {
    /** The user's own words about the report. */
    data class ReportMetadata(
        @SerializedName("report_text") val reportText: String
    )

    /** The reason picked: its title as shown, and its name for the server. */
    data class Reasons(
        @SerializedName("headline") val headline: String,
        @SerializedName("reported_reason") val reportedReason: String
    )
}

data class RankCommentRequest(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("parent_id") val parentId: String = "",
    @SerializedName("operation") val operation: String
)

data class MuteUserRequest(
    @SerializedName("user_id") val userId: String
)

data class TypingCommentRequest(
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("parent_id") val parentId: String = ""
)

data class CloudinaryLoginRequest(
    @SerializedName("public_id") val publicId: String,
    @SerializedName("timestamp") val timestamp: String
)

/** Asks the server to refresh its copy of the article page (extract data). */
data class AsyncRequest(
    @SerializedName("host_url") val hostUrl: String
)

data class RealtimeRequest(
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("timestamp") val timestamp: Long
)

data class StartSSORequest(
    @SerializedName("secret") val secret: String? = null
)

data class CompleteSSORequest(
    @SerializedName("code_b") val codeB: String
)

data class SingleUseTokenRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("openweb_token") val openwebToken: String?
)

data class AppealRequest(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("message") val message: String
)
