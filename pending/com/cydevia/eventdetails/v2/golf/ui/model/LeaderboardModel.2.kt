package com.cydevia.eventdetails.v2.golf.ui.model

/**
 * Compile-time constant, so usages inline the value 4 at build time.
 */
const val MID_EVENT_MIN_STROKES = 4
