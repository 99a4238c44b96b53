/*
 * Mutable player activity counters and timestamps, all starting at zero, with lastUri null.
 */
package com.zalravio.android.avia.player.dao

data class AviaPlayerStatistics(
    var manifestLoadCount: Long = 0L,
    var drmRequestCount: Long = 0L,
    var reloadCount: Long = 0L,
    var bufferingCount: Long = 0L,
    var eventCount: Long = 0L,
    var thumbnailCount: Long = 0L,
    var id3Count: Long = 0L,
    var lastUri: String? = null,
    var lastUriTime: Long = 0L,
    var drmKeyTime: Long = 0L,
    var cdnSwitchCount: Long = 0L,
    var bitrateSwitchCount: Long = 0L
) :  Cloneable {
    public override fun clone(): AviaPlayerStatistics {
        // A shallow copy is enough here because every field is a Long or an immutable String, so
        // the clone shares no mutable state.
        return copy()
    }
}
