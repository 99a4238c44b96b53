/*
 * Handles one touch gesture on the tablet bracket. It waits for a press, locks movement to one
 * axis once it passes the touch slop, and scrolls the matching ScrollState by each move delta. On
 * release it hands the measured velocity and the locked axis to settleTabletBracketDrag in a new
 * coroutine. The caller's VelocityTracker is reset at every press, so one tracker can serve
 * gesture after gesture.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.trackTabletBracketDrag(
    velocityTracker: VelocityTracker,
    scrollStateX: ScrollState,
    scrollStateY: ScrollState,
    coroutineScope: CoroutineScope
) {
    // With requireUnconsumed false, the gesture still starts when another handler has already
    // consumed the press.
    val down = awaitFirstDown(requireUnconsumed = false)
    velocityTracker.resetTracking()
    velocityTracker.addPosition(down.uptimeMillis, down.position)

    var axis: Axis? = null
    do {
        val event = awaitPointerEvent()
        // Only the first pointer is followed, and an event with no changes ends the gesture early.
        val change = event.changes.firstOrNull() ?: break
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        val dx = change.position.x - change.previousPosition.x
        val dy = change.position.y - change.previousPosition.y

        // Lock the drag to one axis once the total movement passes the touch slop.
        if (axis == null) {
            val totalX = abs(change.position.x - down.position.x)
            val totalY = abs(change.position.y - down.position.y)
            val slop = viewConfiguration.touchSlop
            if (totalX > slop || totalY > slop) {
                // Ties go to Vertical. For example, with a slop of 8, moving 12 across and 5 down
                // gives Horizontal.
                axis = if (totalX > totalY) Axis.Horizontal else Axis.Vertical
            }
        }

        when (axis) {
            Axis.Horizontal -> {
                // The delta is negated so the content follows the finger: dragging right lowers
                // the scroll value.
                scrollStateX.dispatchRawDelta(-dx)
                change.consume()
            }
            Axis.Vertical -> {
                scrollStateY.dispatchRawDelta(-dy)
                change.consume()
            }
            // Until the axis locks, changes are left unconsumed, so other handlers can still react
            // to a small movement or a tap.
            null -> {}
        }
    } while (event.changes.any { it.pressed })

    val velocity = velocityTracker.calculateVelocity()
    // Launching lets this function return right after release instead of waiting for the fling to
    // finish.
    coroutineScope.launch {
        settleTabletBracketDrag(
            axis = axis,
            velocity = velocity,
            scrollStateX = scrollStateX,
            scrollStateY = scrollStateY,
        )
    }
}
