package com.cydevia.common.ecs

import com.cydevia.helios.type.FeedType

const val FEED_TYPE_PERSONALIZED = "personalized"
const val FEED_TYPE_TRENDING = "trending"
const val FEED_TYPE_FOLLOWING = "following"
const val TYPE_FEED = "feed"

/** Convert Helios FeedType enum to ECS string format */
fun FeedType.toEcsFeedType(): String = when (this) {
    // Any FeedType value not listed here also maps to personalized.
    FeedType.PERSONALIZED -> FEED_TYPE_PERSONALIZED
    FeedType.TRENDING -> FEED_TYPE_TRENDING
    FeedType.FOLLOWING -> FEED_TYPE_FOLLOWING
    else -> FEED_TYPE_PERSONALIZED
}

/** Convert ECS string feed type to Helios FeedType enum */
fun String.toFeedType(): FeedType = when (this.lowercase()) {
    // Input is lowercased first, so "TRENDING" matches; unknown strings become PERSONALIZED.
    FEED_TYPE_PERSONALIZED -> FeedType.PERSONALIZED
    FEED_TYPE_FOLLOWING -> FeedType.FOLLOWING
    FEED_TYPE_TRENDING -> FeedType.TRENDING
    else -> FeedType.PERSONALIZED
}
