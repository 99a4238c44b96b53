package com.cydevia.common.appconfig.server.model.configurations.promos

import java.util.concurrent.TimeUnit

/**
 * Model representing a single watch promo
 *
 * @property action action of the promo
 * @property image url of the image
 * @property imageTablet url of the tablet sized image
 * @property description watch promo description
 * @property minVersion the minimum app version code for the promo
 * @property maxVersion the maximum app version code for the promo
 * @property startTime epoch timestamp in seconds when the promo starts. Value is optional.
 * @property endTime epoch timestamp in seconds when the promo ends. Value is optional.
 */

class WatchPromo(
        val action: String?,
        val image: String?,
        val imageTablet: String?,
        val description: String?,
        val maxVersion: Int?,
        val minVersion: Int?,
        val startTime: Long?,
        val endTime: Long?) {

    fun isActiveOnGivenDate(dateInMilliseconds: Long): Boolean
    {
        // Bounds are epoch seconds, and the conversion truncates, so 200_999 ms becomes 200 s.
        val dateWithoutMilliseconds = TimeUnit.MILLISECONDS.toSeconds(dateInMilliseconds)
        // Both bounds are inclusive, and a null bound leaves that side open. With endTime 200, a
        // date of 200_999 ms is still active.
        val isFutureOrStarting = startTime?.let {
            dateWithoutMilliseconds >= it
        } ?: true
        val isBeforeOrActive = endTime?.let {
            dateWithoutMilliseconds <= it
        } ?: true
        return isFutureOrStarting && isBeforeOrActive
    }
}
