package com.zalravio.android.avia.tracking.event

import kotlinx.serialization.Serializable

/**
 * Stands in for the com.zalravio video SDK's content part of what trackers are told: position and
 * duration in ms, title, stream URI and buffer state.
 */
@Serializable
data class TrackingContentInfo(
    val position: Long? = null,
    val duration: Long? = null,
    val title: String? = null,
    val uri: String? = null,
    val bufferSize: Long? = null,
    val bufferPosition: Long? = null
) {
    /** The stream being played: the same as [uri]. */
    val resourceUrl: String?
        get() = uri
}
