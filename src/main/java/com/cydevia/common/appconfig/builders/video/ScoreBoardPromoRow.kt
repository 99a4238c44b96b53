package com.cydevia.common.appconfig.builders.video

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * The endTime and startTime keys map onto the epoch-suffixed properties.
 */
data class ScoreBoardPromoRow(
        val action: String?,
        val button: String?,
        val description: String?,
        @SerializedName("endTime") val endTimeEpoch: Long?,
        val leagues: List<String>?,
        @SerializedName("startTime") val startTimeEpoch: Long?
) {
    /**
     * The start and end times are epoch times in seconds.
     * This will convert device time to epoch seconds and do the comparison. A missing start or end
     * time leaves that side of the range open; if neither is provided, the row is always active.
     */
    fun isActive(timeMs: Long): Boolean =
            TimeUnit.MILLISECONDS.toSeconds(timeMs).let {
                // Both bounds are inclusive. For example, timeMs 1_500_000 becomes 1500 s, active
                // for end 1500 but not end 1499.
                it >= (startTimeEpoch ?: Long.MIN_VALUE) && it <= (endTimeEpoch ?: Long.MAX_VALUE)
            }
}
