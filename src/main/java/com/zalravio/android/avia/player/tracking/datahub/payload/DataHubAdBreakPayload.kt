/*
 * Holds one ad break as a serializable record, where only type, startTime and duration are
 * required and other fields default to false or null.
 */
package com.zalravio.android.avia.player.tracking.datahub.payload

import kotlinx.serialization.Serializable

@Serializable
data class DataHubAdBreakPayload(
    val type: String,
    val startTime: Long,
    val duration: Long,
    val watched: Boolean = false,
    val index: Int? = null,
    val adCount: Int? = null,
    val clientSide: Boolean = false,
    val squeezeBack: Boolean = false,
    val slauValue: String? = null,
)
