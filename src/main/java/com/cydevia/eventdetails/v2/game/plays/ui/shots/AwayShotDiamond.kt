package com.cydevia.eventdetails.v2.game.plays.ui.shots

/**
 * One away shot: an outer and an inner diamond around the same center, each given by its four
 * vertices. The outer one is drawn first.
 */
class AwayShotDiamond(
    val outerTop: Pair<Float, Float>,
    val outerLeft: Pair<Float, Float>,
    val outerBottom: Pair<Float, Float>,
    val outerRight: Pair<Float, Float>,
    val innerTop: Pair<Float, Float>,
    val innerLeft: Pair<Float, Float>,
    val innerBottom: Pair<Float, Float>,
    val innerRight: Pair<Float, Float>,
    val isShotMade: Boolean,
)
