/*
 * Parsed FMS reply; the request manager treats a reply without fms_params as an error and passes
 * fms_id_ttl through unchecked.
 */
package com.cydevia.common.video.fms.server.model

import com.google.gson.annotations.SerializedName

data class FmsResponse(
    @SerializedName("fms_id_ttl") val fmsIdTtl: Int?,
    @SerializedName("fms_params") val fmsParams: Map<String, String>?
)
