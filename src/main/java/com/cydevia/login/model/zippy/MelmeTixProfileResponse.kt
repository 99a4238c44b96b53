/*
 * Profile response mapped from JSON by Gson. It holds an access token, a nickname, key/value
 * attributes and an isNewProfile flag whose Kotlin default is false.
 */
package com.cydevia.login.model.zippy

import com.google.gson.annotations.SerializedName

data class MelmeTixProfileResponse(
        @SerializedName("access_token")
        val accessToken: String?,
        @SerializedName("nickname")
        val nickname: String?,
        @SerializedName("attributes")
        val attributes: List<MelmeTixProfileAttribute>? = null,
        @SerializedName("isNewProfile")
        val isNewProfile: Boolean = false
)
