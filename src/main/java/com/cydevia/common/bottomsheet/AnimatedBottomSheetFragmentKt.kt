/*
 * Timings in milliseconds, alpha bounds and curve factor for the bottom sheet intro; JvmName fixes
 * the Java class name.
 */
@file:JvmName("AnimatedBottomSheetFragmentKt")

package com.cydevia.common.bottomsheet

internal const val INTRO_ANIMATION_PRIMARY_DURATION = 400L
internal const val INTRO_ANIMATION_SECONDARY_DURATION = 300L
internal const val INTRO_ANIMATION_ALPHA_START = 0.5f
internal const val INTRO_ANIMATION_ELASTICITY = 2.0943951023931953
internal const val INTRO_ANIMATION_DELAY = 0L
internal const val MAX_ALPHA = 255
internal const val MIN_ALPHA = 0
