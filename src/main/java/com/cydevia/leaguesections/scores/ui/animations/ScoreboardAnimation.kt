/*
 * Common contract for scoreboard animations that can be started and cancelled.
 */
package com.cydevia.leaguesections.scores.ui.animations

abstract class ScoreboardAnimation {
    abstract fun animate()

    abstract fun cancel()
}
