package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * Event payload containing all possible fields for different event types.
 */
data class EcsEventPayload(
    @SerializedName("page_token") val pageToken: String? = null,
    @SerializedName("impression_id") val impressionId: String? = null,
    @SerializedName("item") val items: List<EcsContentItem>? = null,
    @SerializedName("content_id") val contentId: String? = null,
    @SerializedName("total_ms_on_surface") val totalMsOnSurface: Long? = null
)
