package com.cydevia.leaguesections.home.player.ui

// 30% of a viewport or screen
private const val TABLET_LANDSCAPE_VIDEO_MARGIN_FRACTION = 0.3f

/**
 * Integer codes for the dimension case; each value must stay distinct.
 */
private const val DIMENSION_CASE_NONE = 0
private const val DIMENSION_CASE_PORTRAIT_VIDEO = 1
private const val DIMENSION_CASE_LANDSCAPE_VIDEO_PORTRAIT_DEVICE = 2 // landscape video container with portrait devices
private const val DIMENSION_CASE_LANDSCAPE_VIDEO_LANDSCAPE_DEVICE = 3 // landscape video container with landscape devices
private const val DIMENSION_CASE_FALLBACK = 4
private const val DESCRIPTION_EXPAND_COLLAPSE_DURATION_MS = 100L // millis used as animation duration from collapsed state to expanded state and vice-versa
private const val PREROLL_SWIPE_LOCK_DURATION_MS = 3_000L // millis during which swiping is locked for a preroll
/**
 * Seek offsets in milliseconds, 15 seconds each way; the sign gives the direction.
 */
private const val BACKWARD_JUMP = -15_000
private const val FORWARD_JUMP = 15_000
