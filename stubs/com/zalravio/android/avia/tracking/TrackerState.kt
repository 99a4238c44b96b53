package com.zalravio.android.avia.tracking

/**
 * Stands in for the com.zalravio video SDK's life cycle of a tracker.
 */
enum class TrackerState {
    INITIAL,
    READY,
    PAUSED,
    DESTROYED
}
