/*
 * Holds one draft promo parsed from JSON and, through isLive, tells whether it applies at this
 * moment to the running app version.
 */
package com.cydevia.common.appconfig.server.model.configurations.draft

import com.cydevia.data.Configuration
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class DraftPromo(
    @SerializedName("startTime")
    val startTimeInSeconds: Long?,
    @SerializedName("endTime")
    val endTimeInSeconds: Long?,
    val thumbnail: String?,
    val description: String?,
    val action: String?,
    val minVersion: Int?,
    val maxVersion: Int?
) {
    fun isLive(): Boolean {
        val appVersionCode = Configuration.getVersionCode()
        val currentPosixTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A null bound becomes the widest value, so a promo with every bound null is live; with
        // startTime 100 and endTime null it is live from second 100 on.
        return currentPosixTime >= (startTimeInSeconds ?: Long.MIN_VALUE) &&
                currentPosixTime <= (endTimeInSeconds
            ?: Long.MAX_VALUE) &&
                appVersionCode >= (minVersion
            ?: Int.MIN_VALUE) &&
                appVersionCode <= (maxVersion
            ?: Int.MAX_VALUE)
    }
}
