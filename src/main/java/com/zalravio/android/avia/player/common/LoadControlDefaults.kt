package com.zalravio.android.avia.player.common

/** Default values for LoadControl. */
object LoadControlDefaults {
    /** The default minimum duration of media that the player will attempt to keep buffered, in milliseconds. */
    const val DEFAULT_MIN_BUFFER_MS = 50000

    /** The default maximum duration of media that the player will attempt to buffer, in milliseconds. */
    const val DEFAULT_MAX_BUFFER_MS = 50000

    /** The default duration of media that must be buffered for playback to start, in milliseconds. */
    const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 1000

    /** The default duration of media that must be buffered for playback to resume after a rebuffer, in milliseconds. */
    const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000

    /** The default duration of media that is retained in the back buffer, in milliseconds. */
    const val DEFAULT_BACK_BUFFER_DURATION_MS = 0

    /** The default for whether the back buffer is retained from the previous keyframe. */
    const val DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME = false
}
