package com.cydevia.common.ecs

import com.google.gson.annotations.SerializedName

/**
 * Event types for ECS events.
 */
enum class EcsEventType {
    /** Impression of a page in a feed */
    @SerializedName("IMPRESSION")
    IMPRESSION,

    /** A page/item was seen */
    @SerializedName("DWELL_TICK")
    DWELL_TICK,

    /** User tapped an item */
    @SerializedName("CLICK")
    CLICK,

    /** User entered video fullscreen mode */
    @SerializedName("VIDEO_FULLSCREEN")
    VIDEO_FULLSCREEN,

    /** User muted a video */
    @SerializedName("VIDEO_MUTE")
    VIDEO_MUTE,

    /** User unmuted a video */
    @SerializedName("VIDEO_UNMUTE")
    VIDEO_UNMUTE,

    /** User asked to see more of this content */
    @SerializedName("SHOW_ME_MORE")
    SHOW_ME_MORE,

    /** User asked to see less of this content */
    @SerializedName("SHOW_ME_LESS")
    SHOW_ME_LESS,
}
