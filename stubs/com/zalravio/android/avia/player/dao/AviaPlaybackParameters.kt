package com.zalravio.android.avia.player.dao

/**
 * Stands in for the com.zalravio video SDK's playback speed and pitch (1 is normal).
 */
data class AviaPlaybackParameters(val speed: Float, val pitch: Float)
