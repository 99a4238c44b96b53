/*
 * Lists the analytic source values, each written and read by Gson as the snake_case string in its
 * @SerializedName.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

internal enum class AnalyticSourceType {
    @SerializedName("pre_conversation")
    PRE_CONVERSATION,

    /**
     * The constant is CONVERSATION, but the value sent is full_conversation.
     */
    @SerializedName("full_conversation")
    CONVERSATION,

    @SerializedName("comment_creation")
    COMMENT_CREATION,

    @SerializedName("report_reason")
    REPORT_REASON,

    @SerializedName("comment_thread")
    COMMENT_THREAD,

    @SerializedName("clarity_details")
    CLARITY_DETAILS,

    @SerializedName("commenter_appeal")
    COMMENTER_APPEAL,

    @SerializedName("notification_feed")
    NOTIFICATION_FEED,

   @SerializedName("none")
    NONE,

    ;
}
