/*
 * Names three ad quartile points, from first to third.
 */
package com.zalravio.android.avia.player.player.core

/**
 * Declaration order sets ordinals 0 to 2, so reordering values changes ordinal-based comparisons.
 */
enum class AdQuartile { FIRST, SECOND, THIRD }
