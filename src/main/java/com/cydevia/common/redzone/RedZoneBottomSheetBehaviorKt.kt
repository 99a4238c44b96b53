/*
 * Shared constants for RedZoneBottomSheetBehavior: intro animation durations and elasticity, the
 * 0–255 background alpha range, and its log tag.
 */
@file:JvmName("RedZoneBottomSheetBehaviorKt")

package com.cydevia.common.redzone

const val INTRO_ANIMATION_DELAY = 0L
const val INTRO_ANIMATION_ELASTICITY = 2.0943951023931953
const val INTRO_ANIMATION_PRIMARY_DURATION = 400L // 0.4s

const val MIN_ALPHA = 0
const val MAX_ALPHA = 255

const val INTRO_ANIMATION_SECONDARY_DURATION = 300L // 0.3s

const val INTRO_ANIMATION_ALPHA_START = 0.5f

internal const val TAG = "RedZoneBottomSheetBehavior"
