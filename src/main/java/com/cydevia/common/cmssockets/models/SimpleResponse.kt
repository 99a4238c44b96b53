/*
 * Minimal response shape: an optional event name and a response id read from rid.
 */
package com.cydevia.common.cmssockets.models

import com.google.gson.annotations.SerializedName

class SimpleResponse(
    val event: String?,
    @SerializedName("rid") val responseId: Int? = null
)
