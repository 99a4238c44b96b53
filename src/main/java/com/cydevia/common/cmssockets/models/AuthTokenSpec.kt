/*
 * Carries an optional auth token, serialized by Gson as authToken.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class AuthTokenSpec(
    @SerializedName("authToken") val authToken: String?
)
