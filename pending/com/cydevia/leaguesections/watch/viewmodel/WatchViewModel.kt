package com.cydevia.leaguesections.watch.viewmodel

private const val WATCH_ACTION_INTERACTION = "live channel selector interaction"
private const val WATCH_MODULE_LOCATION_LIVE_SELECTOR = "live channel selector"
private const val WATCH_MODULE_NAME_LIVE_SELECTOR = "playlist options"
private const val TRENDING_MODULE = "trending videos"
private const val PLAY_ALL_MODULE_LOCATION = "play all"
private const val WATCH_FILTERS_FIELD = "filters"
private const val VIDEO_INTERACTIONS_CAMPAIGN = "video interactions"

/**
 * Internal so other files in this module can log under the same tag.
 */
internal const val TAG = "WatchViewModel"
