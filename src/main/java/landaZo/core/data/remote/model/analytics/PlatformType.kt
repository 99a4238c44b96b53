/*
 * Platform values that Gson reads and writes by their annotated snake_case names.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

enum class PlatformType {
    @SerializedName("android_phone")
    ANDROID_PHONE,

    @SerializedName("android_tablet")
    ANDROID_TABLET;
}
