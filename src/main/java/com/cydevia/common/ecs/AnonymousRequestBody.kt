/*
 * Wraps an anonymous ID into a one-field JSON request body for Gson.
 */
package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

data class AnonymousRequestBody(
    @SerializedName("anonymousId") val anonymousId: String
)
