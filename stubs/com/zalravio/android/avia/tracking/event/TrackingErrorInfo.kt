package com.zalravio.android.avia.tracking.event

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Stands in for the com.zalravio video SDK's error that trackers are told of; a critical one ends
 * playback.
 */
@Serializable
data class TrackingErrorInfo(
    val code: Int,
    val name: String,
    val description: String? = null,
    @Transient val exception: Throwable = Exception(),
    val critical: Boolean = false
)
