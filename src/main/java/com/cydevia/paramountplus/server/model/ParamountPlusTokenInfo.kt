package com.cydevia.paramountplus.server.model

import com.google.gson.annotations.SerializedName

/**
 * Tokens of the OAuth exchange; either may be missing from a failed response.
 */
class ParamountPlusTokenInfo(
    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("refresh_token")
    val refreshToken: String?
)
