package com.cydevia.eventdetails.v2.mma.eventpage.ui

/**
 * Identifies the source from which the Event Page is launched.
 */
enum class LaunchSource {
    /**
     * Parceled by name, so renaming a constant changes what is read back.
     */
    MAIN_ACTIVITY_SCORES,
    SCHEDULE,
    UPCOMING_VIDEO,
    DEEPLINK,
    LIVE_VIDEO_PLAYER,

    // Default for Parcelable
    UNKNOWN
}
