/*
 * Gson-mapped reply from completing single sign-on, holding success and auto-complete flags, a
 * network id, a token and a nullable user id.
 */
package landaZo.common.internal.model

import com.google.gson.annotations.SerializedName

internal data class CompleteSSOResponse(
    @SerializedName("auto_complete") val autoComplete: Boolean,
    @SerializedName("network_id") val networkId: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String?
)
