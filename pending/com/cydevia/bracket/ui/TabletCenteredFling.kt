/*
 * Turns a drag's release velocity into motion along the locked axis. A horizontal drag goes to
 * flingAndMaybeSnapToCenter with the column geometry and the final-card callback. A vertical drag
 * runs a decay animation that feeds scrollStateY, and a null axis does nothing.
 */
package com.cydevia.bracket.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

internal suspend fun flingTabletCenteredBracket(
    axis: Axis?,
    velocity: Velocity,
    density: Density,
    scrollStateX: ScrollState,
    snapScrollX: Int,
    centerColIdx: Int,
    centerColStartX: Int,
    centerColumnWidthPx: Int,
    screenPaddingPx: Int,
    columnWidthPx: Int,
    viewportWidthPx: Int,
    currentOnFinalCardCentered: State<(() -> Unit)?>,
    scrollStateY: ScrollState
) {
    when (axis) {
        Axis.Horizontal -> flingAndMaybeSnapToCenter(
            density = density,
            scrollStateX = scrollStateX,
            snapScrollX = snapScrollX,
            centerColIdx = centerColIdx,
            centerColStartX = centerColStartX,
            centerColumnWidthPx = centerColumnWidthPx,
            screenPaddingPx = screenPaddingPx,
            columnWidthPx = columnWidthPx,
            viewportWidthPx = viewportWidthPx,
            currentOnFinalCardCentered = currentOnFinalCardCentered,
            velocityX = velocity.x
        )
        Axis.Vertical -> {
            // The animation value is a running total, so only the change since the last frame is
            // dispatched.
            var lastValue = 0f
            // The y velocity is negated to match the -dy sign used while dragging, so the fling
            // keeps moving the way the finger did. A friction multiplier of 1.5 slows it faster
            // than the default of 1.
            AnimationState(initialValue = 0f, initialVelocity = -velocity.y).animateDecay(
                animationSpec = exponentialDecay(frictionMultiplier = 1.5f)
            ) {
                val delta = value - lastValue
                val consumed = scrollStateY.dispatchRawDelta(delta)
                lastValue = value
                // Stop once the scroll hits an edge and can't take the full delta.
                if (abs(consumed) < abs(delta)) cancelAnimation()
            }
        }
        // A gesture that never passed the slop gets no fling.
        null -> {}
    }
}
