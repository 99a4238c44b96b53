package com.zalravio.android.avia.player.dao

import com.zalravio.android.avia.common.VideoResolution

/**
 * Stands in for the com.zalravio video SDK's size of a video frame or of the player view, in pixels.
 */
data class AviaFrameSize(val width: Int, val height: Int) {
    /** At least the size of UHD. */
    val uhd: Boolean
        get() = width >= VideoResolution.UHD.width && height >= VideoResolution.UHD.height

    override fun toString(): String = "${width}x$height"
}
