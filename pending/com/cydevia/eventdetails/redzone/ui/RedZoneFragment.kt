package com.cydevia.eventdetails.redzone.ui

const val TAG = "RedZoneFragment"
private const val AUTO_SCROLL_PERIOD = 60L

/**
 * Elasticity of 2π/3 radians, about 2.094.
 */
private const val INTRO_ANIMATION_ELASTICITY = 2 * Math.PI / 3
private const val INTRO_ANIMATION_PRIMARY_DURATION = 400L
private const val INTRO_ANIMATION_SECONDARY_DURATION = 300L
private const val INTRO_ANIMATION_DELAY = 0L
private const val INTRO_ANIMATION_ALPHA_START = 0.5f
/**
 * Alpha is bounded to the integer range 0–255.
 */
private const val MAX_ALPHA = 255
private const val MIN_ALPHA = 0
