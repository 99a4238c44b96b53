package com.cydevia.paramountplus.server.model

import com.google.gson.annotations.SerializedName

/**
 * Data model class for the User related Info
 */
class ParamountPlusUserInfo(
    @SerializedName("subscriber")
    val isSubscribed: Boolean?,

    @SerializedName("success")
    val isResponseSuccessful: Boolean?,

    @SerializedName("userId")
    val userId: String?,

    @SerializedName("email")
    val userEmailId: String?,

    @SerializedName("packageStatusTracking")
    val paramountPlusSubTypeTrackingValue: String?,

    @SerializedName("userStatus")
    val userStatusTrackingInfo: UserStatus?,

    val userPackage : String?
)
