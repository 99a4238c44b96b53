@file:JvmName("TrackingPlayerInfoKt")

package com.zalravio.android.avia.tracking.event

import com.zalravio.android.avia.common.util.AviaTime

/**
 * Obtain the effective playhead of the current [TrackingPlayerInfo], versus assuming a playhead of 0. For
 * VOD it is the content position, or 0 when the position is unknown.
 *
 * @return the playhead in seconds for the current [TrackingPlayerInfo].
 */
fun TrackingPlayerInfo.contentTypeAwarePlayhead(): Long = when {
    // Live uses wall-clock seconds since UTC midnight.
    live -> AviaTime.secondsSinceMidnightUTC()
    dvr -> {
        // Calc seconds since midnight, but start at current time, then reduce with current media "timeframe"
        // The result will have current wall-clock time minus the seconds from the start.
        // E.g.: Watching a 3 hr 45 min movie, finishing at 8:30 PM. Watching the final 7 minutes now makes
        // it 8:23 PM.
        val start = ( contentInfo?.position?.div(1000L) ?: -1 )
        val finish = ( contentInfo?.duration?.div(1000L) ?: -1 )
        // Shifts only when both values fit in one day and position is before duration. For
        // example, 3000 s of 3600 s gives a shift of 600.
        val shift = if (start in 0.. 86400 &&
            finish in 0..86400 && start < finish) (finish - start)
        else 0
        AviaTime.secondsSinceMidnightUTC().let {
            // adjust the secondsSinceMidnight by how far back the user shifted
            it - shift
        }
    }
    else -> contentInfo?.position?.div(1000L) ?: {
        0.toLong()
    }()
}
