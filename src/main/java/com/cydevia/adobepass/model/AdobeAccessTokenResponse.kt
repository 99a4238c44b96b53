/*
 * Gson parses the access token reply, mapping snake_case JSON keys to camelCase properties; any
 * missing key leaves its property null.
 */
package com.cydevia.adobepass.model

import com.google.gson.annotations.SerializedName

data class AdobeAccessTokenResponse(
    val id: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("created_at")
    val createdAt: Long?,
    @SerializedName("expires_in")
    val expiresIn: Long?,
    @SerializedName("token_type")
    val tokenType: String?
)
