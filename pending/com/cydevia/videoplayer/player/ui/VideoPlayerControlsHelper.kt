package com.cydevia.videoplayer.player.ui

/**
 * These are durations in milliseconds; SEEK_BY_DURATION_IN_MS is a 15-second step.
 */
private const val FADE_OUT_ANIMATION_DURATION = 300L

private const val HIDE_CONTROLS_DURATION_IN_MS = 3000L

private const val SEEK_BY_DURATION_IN_MS = 15000L

private const val MIN_PORTRAIT_VALUE = 50

private const val MAX_PORTRAIT_VALUE = 320

private const val MIN_LANDSCAPE_VALUE = 75

private const val MAX_LANDSCAPE_VALUE = 90

private const val MIN_REVERSE_LANDSCAPE_VALUE = 220

private const val MAX_REVERSE_LANDSCAPE_VALUE = 280

internal const val TAG = "VideoPlayerControlsHelper"
