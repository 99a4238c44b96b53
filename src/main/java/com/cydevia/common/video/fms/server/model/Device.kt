/*
 * Device section of the FMS request; getRequestParams sets lat to 1 when ad tracking is limited,
 * else 0.
 */
package com.cydevia.common.video.fms.server.model

import com.google.gson.annotations.SerializedName

class Device(
    @SerializedName("lat") val lat: Int?
)
