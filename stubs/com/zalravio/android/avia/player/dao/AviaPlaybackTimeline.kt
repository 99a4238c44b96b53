package com.zalravio.android.avia.player.dao

import androidx.media3.common.Timeline

/**
 * Stands in for the com.zalravio video SDK's timeline change: media3's new timeline and the reason
 * code of the change.
 */
data class AviaPlaybackTimeline(val timeline: Timeline, val reason: Int?)
