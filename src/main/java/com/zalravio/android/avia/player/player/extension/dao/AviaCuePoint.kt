/*
 * Adapts a cue point given in seconds to the IMA CuePoint interface, which reports its times in
 * milliseconds.
 */
package com.zalravio.android.avia.player.player.extension.dao

import com.google.ads.interactivemedia.v3.api.CuePoint

class AviaCuePoint(startTimeSec: Long, durationSec: Double, isPlayed: Boolean) : CuePoint {
    private val startTimeMs: Long = startTimeSec * 1000
    /**
     * The duration is truncated to whole milliseconds: a start of 10 s with 2.5 s duration gives
     * 10000 to 12500.
     */
    private val endTimeMs: Long = startTimeMs + (durationSec * 1000).toLong()
    private val played: Boolean = isPlayed

    override fun getStartTimeMs(): Long {
        return startTimeMs
    }

    override fun getEndTimeMs(): Long {
        return endTimeMs
    }

    override fun isPlayed(): Boolean {
        return played
    }

    override fun toString(): String{
        return "AviaCuePoint(\"startTime\": $startTimeMs,\"endTime\": $endTimeMs,\"isPlayed\": ${isPlayed()})"
    }
}
