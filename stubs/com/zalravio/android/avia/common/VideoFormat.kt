package com.zalravio.android.avia.common

/**
 * Stands in for the com.zalravio video SDK's stream formats.
 */
enum class VideoFormat {
    HLS,
    DASH,
    MP4
}
