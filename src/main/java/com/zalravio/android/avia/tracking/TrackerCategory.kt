package com.zalravio.android.avia.tracking

/**
 * Categories for tracker implementations.
 *
 * This allows the Avia Tracking SDK to identify the type of tracking
 * events and metadata supported by each tracker.
 */
enum class TrackerCategory(val value: String) {

    /**
     * Used for app-level trackers.
     */
    APP("app"),

    /**
     * Used for video-level trackers.
     */
    VIDEO("video");

    companion object {
        private val map = entries.associateBy { it.value }

        fun from(value: String?): TrackerCategory {
            // Lookup is exact and case-sensitive; null or any unknown string yields VIDEO rather
            // than throwing.
            return map[value] ?: VIDEO
        }
    }

}
