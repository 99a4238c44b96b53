package com.cydevia.eventdetails.common.videobanner.ui

/**
 * The two playback modes for the collapsing video banner.
 */
enum class CollapsingVideoMode {
    VOD,
    LIVE
}
