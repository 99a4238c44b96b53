/*
 * Top-level FMS request body that getRequestParams builds, serialized by Gson under app, device
 * and identifiers.
 */
package com.cydevia.common.video.fms.server.model

import com.google.gson.annotations.SerializedName

class FmsRequest(
    @SerializedName("app") val app: App?,
    @SerializedName("device") val device: Device?,
    @SerializedName("identifiers") val identifiers: Identifiers?
)
