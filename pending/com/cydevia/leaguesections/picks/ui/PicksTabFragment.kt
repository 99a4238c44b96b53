package com.cydevia.leaguesections.picks.ui

private const val TAG = "PicksTabFragment"

private const val EXTRA_ARENA_NAME = "extraArenaName"
/**
 * Delay before the tooltip is shown, in milliseconds (one second).
 */
private const val DELAY_TOOLTIP_DISPLAY = 1000L
