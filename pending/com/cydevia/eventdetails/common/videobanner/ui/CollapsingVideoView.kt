/*
 * Holds a log tag visible across the module and private size and margin values for collapsed and
 * expanded player controls.
 */
package com.cydevia.eventdetails.common.videobanner.ui

internal const val TAG = "CollapsingVideoView"

private const val PLAYER_CONTROL_LARGE_SIZE = 40f
private const val PLAYER_CONTROL_SMALL_SIZE = 35f
private const val PLAYER_CONTROL_COLLAPSED_MARGIN = 16f

private const val PLAYER_CONTROL_EXPANDED_MARGIN = 40f
private const val PLAYER_CONTROL_EXPANDED_MUTE_SIZE = 60f
