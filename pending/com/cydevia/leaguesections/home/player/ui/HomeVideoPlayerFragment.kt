package com.cydevia.leaguesections.home.player.ui

private const val PEEK_DISTANCE_DP = 56f
private const val CALLOUT_EXTRA_RISE_DP = 12f
private const val PEEK_REPEAT_COUNT = 3
/**
 * Milliseconds per inch for the snap scroller; a smaller value makes pages settle faster.
 */
private const val SWIPE_SETTLE_MILLIS_PER_INCH = 0.5f
private const val PEEK_DURATION_MS = 1000L
