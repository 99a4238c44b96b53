package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope for sending a batch of events.
 */
data class EcsEventEnvelope(
    @SerializedName("events") val events: List<EcsEvent>,
    @SerializedName("version") val version: String = "1"
)
