package com.zalravio.android.avia.tracking.event

import kotlinx.serialization.Serializable

/**
 * Stands in for the com.zalravio video SDK's ad break (pod) part of what trackers are told: its
 * index, how many ads it holds, and where it plays.
 */
@Serializable
data class TrackingAdPodInfo(
    val index: Int? = null,
    val adCount: Int? = null,
    val type: Type? = null
) {
    enum class Type {
        PRE_ROLL,
        MID_ROLL,
        POST_ROLL;

        val preRoll: Boolean
            get() = this == PRE_ROLL

        val midRoll: Boolean
            get() = this == MID_ROLL

        val postRoll: Boolean
            get() = this == POST_ROLL
    }
}
