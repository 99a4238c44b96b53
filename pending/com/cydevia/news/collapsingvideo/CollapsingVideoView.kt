package com.cydevia.news.collapsingvideo

/**
 * Player control margins and sizes for the collapsed and expanded layouts.
 */
private const val PLAYER_CONTROL_COLLAPSED_MARGIN = 16f
private const val PLAYER_CONTROL_EXPANDED_MARGIN = 40f
private const val PLAYER_CONTROL_SMALL_SIZE = 35f
private const val PLAYER_CONTROL_LARGE_SIZE = 40f
private const val PLAYER_CONTROL_EXPANDED_MUTE_SIZE = 60f
private const val TAG = "CollapsingVideoView"
