package com.zalravio.android.avia.common

/**
 * Stands in for the com.zalravio video SDK's named video resolutions, from the smallest up.
 */
enum class VideoResolution(val width: Int, val height: Int) {
    SD(640, 480),
    HD(1280, 720),
    FHD(1920, 1080),
    UHD(3840, 2160);

    companion object {
        /** The name of the largest resolution that the frame reaches in width or height. */
        @JvmStatic
        fun getVideoResolutionName(width: Int, height: Int): String =
            (values().lastOrNull { width >= it.width || height >= it.height } ?: SD).name
    }
}
