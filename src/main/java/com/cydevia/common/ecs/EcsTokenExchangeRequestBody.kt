package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

// Request body for exchanging a legacy access token

data class EcsTokenExchangeRequestBody(
    @SerializedName("legacyAccessToken") val legacyAccessToken: String
)
