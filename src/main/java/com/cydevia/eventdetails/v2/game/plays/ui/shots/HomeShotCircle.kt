/*
 * Holds one home-team shot for drawing: a center, outer and inner ring radii, and whether the shot
 * was made.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.shots

class HomeShotCircle (
    val centerPoint: Pair<Float, Float>,
    val outerRadius: Float,
    val innerRadius: Float,
    val isShotMade: Boolean,
)
