package com.cydevia.eventdetails.v2.football.plays.ui

/**
 * A straight segment from (startX, startY) to (endX, endY), in view pixels.
 */
data class Line(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float
)
