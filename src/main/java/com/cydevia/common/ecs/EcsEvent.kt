package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * A single ECS event.
 */
data class EcsEvent(
    @SerializedName("event_type") val eventType: EcsEventType,
    @SerializedName("client_timestamp_ms") val clientTimestampMs: Long,
    @SerializedName("payload") val payload: EcsEventPayload,
    @SerializedName("surface") val surface: EcsEventSurface
)
