package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * Content item in an event payload.
 */
data class EcsContentItem(
    @SerializedName("content_id") val contentId: String,
    @SerializedName("position") val position: Int
)
