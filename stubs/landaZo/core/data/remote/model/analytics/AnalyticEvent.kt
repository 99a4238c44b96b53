// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

/** One analytics event as stored and sent in batches. */
internal data class AnalyticEvent(
    @SerializedName("type") val eventName: AnalyticEventType,
    @SerializedName("event_group") val eventGroup: AnalyticEventGroup,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("general_data") val generalData: AnalyticEventServerGeneralData,
    @SerializedName("payload") val payload: AnalyticEventPayload,
    @SerializedName("product") val product: ProductSource = ProductSource.CONVERSATION
)

internal enum class AnalyticEventGroup {
    @SerializedName("loaded") LOADED,
    @SerializedName("viewed") VIEWED,
    @SerializedName("comment_menu") COMMENT_MENU,
    @SerializedName("comment_creation") COMMENT_CREATION,
    @SerializedName("camera") CAMERA,
    @SerializedName("comment_interaction") COMMENT_INTERACTION,
    @SerializedName("engagement") ENGAGEMENT,
    @SerializedName("sort") SORT,
    @SerializedName("profile") PROFILE,
    @SerializedName("auth") AUTH,
    @SerializedName("configuration") CONFIGURATION,
    @SerializedName("moderation") MODERATION,
    @SerializedName("notifications") NOTIFICATIONS
}

/** Where a profile was opened from. */
internal enum class AnalyticsProfileSourceType(val value: String) {
    COMMENT("comment"),
    INPUT_VIEW("input_view"),
    AVATAR("avatar")
}
