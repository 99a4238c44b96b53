package com.cydevia.eventdetails.common.videobanner.ui

const val MODULE_NAME_GAME_TRACKER_VIDEO = "game tracker video"

/**
 * Values for where the banner is pinned.
 */
const val MODULE_LOCATION_AD = "ad pinned"
const val MODULE_LOCATION_CONTENT = "content pinned"

const val MEDIA_PLAY_POSITION = "mediaPlaylistPosition"
const val CLICK_TEXT_CLOSE = "close"
