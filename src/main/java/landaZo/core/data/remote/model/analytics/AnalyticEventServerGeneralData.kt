/*
 * Carries the context shared by analytic events (spot, post, article, page view, user, device, and
 * platform, SDK and host app versions), which Gson writes under the snake_case key given by each
 * @SerializedName.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

/**
 * All fourteen properties are non-null constructor parameters, so Kotlin callers must supply every
 * value; renaming a property leaves its JSON key unchanged because Gson uses the annotation.
 */
internal data class AnalyticEventServerGeneralData(
    @SerializedName("spot_id")
    val spotId: String,
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("article_url")
    val articleUrl: String,
    @SerializedName("page_view_id")
    val pageViewId: String,
    @SerializedName("user_status")
    val userStatus: UserStatus,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("platform")
    val platform: PlatformType,
    @SerializedName("platform_version")
    val platformVersion: String,
    @SerializedName("sdk_version")
    val sdkVersion: String,
    @SerializedName("host_app_version")
    val hostAppVersion: String,
    @SerializedName("host_app_scheme")
    val hostAppScheme: String,
    @SerializedName("device_type")
    val deviceType: String,
)
