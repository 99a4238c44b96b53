/*
 * Serializable payload describing a companion ad by height, width, API framework, resource type
 * and resource value.
 */
package com.zalravio.android.avia.player.tracking.datahub.payload

import kotlinx.serialization.Serializable

@Serializable
data class DataHubCompanionAd(
    val height: Int,
    val width: Int,
    val apiFramework: String,
    val resourceType: String,
    val resourceValue: String
)
