package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * Surface information for an event.
 */
data class EcsEventSurface(
    @SerializedName("type") val type: String = TYPE_FEED,
    @SerializedName("feed_type") val feedType: String
)
