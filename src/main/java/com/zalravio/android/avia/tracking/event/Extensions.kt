package com.zalravio.android.avia.tracking.event

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaTime

internal fun TrackingPlayerInfo.contentTypeAwarePlayhead(): Long =
    when {
        this.live -> this.contentPlaybackElapsed / 1000

        this.dvr -> {
            // DVR uses Secs past Midnight GMT/UTC to calculate present position. The relation here is
            //  "present" - "current position" of the stream.
            // However, in some cases do get from the VOD stream playhead an epoch timestamp so we drop it.
            val secsInDay = 86400L
            val currentSecsGMT = AviaTime.secondsSinceMidnightUTC()
            var dvrOffset: Long = 0

            val positionSecs = this.contentInfo?.position?.div(1000) ?: -1L
            val durationSecs = this.contentInfo?.duration?.div(1000) ?: -1L

            // Both values must lie within one day and position must precede duration; otherwise
            // the offset stays 0, giving plain seconds since midnight UTC.
            val playerSeemsToBeOnIncorrectStream = positionSecs !in 0L..secsInDay ||
                durationSecs !in 0L..secsInDay ||
                positionSecs >= durationSecs

            if (!playerSeemsToBeOnIncorrectStream) {
                dvrOffset = durationSecs - positionSecs
            }
            // Example: duration 3600 s, position 3000 s, now 50000 s gives 50000 - 600 = 49400.
            val dvrPlayhead = currentSecsGMT - dvrOffset
            dvrPlayhead
        }

        else -> {
            this.contentInfo?.position?.div(1000) ?: run {
                AviaLog.w("trackingPlayerInfo.contentInfo?.position is null")
                0L
            }
        }
    }
