/*
 * Turns raw pointer drags into scrolling of two scroll states. On each gesture it records
 * positions for velocity. Once the finger has moved past touch slop from the down point, it locks
 * to the larger axis. From then on only that axis's scroll state receives the inverted per-event
 * delta, and the change is consumed. When no pointer stays pressed, or an event carries no
 * changes, the tracked velocity and the lock are passed with the constructor's layout values to
 * snapAfterFling in a launched coroutine.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tablet bracket drag handling: each gesture is locked to the first axis that moves past
 * touch slop, and on release the snap is launched with the tracked velocity.
 */
internal class TabletBracketPointerInputHandler(
    private val scrollStateX: ScrollState,
    private val scrollStateY: ScrollState,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val snapScrollX: Int,
    private val centerColIdx: Int,
    private val centerColStartX: Int,
    private val centerColumnWidthPx: Int,
    private val screenPaddingPx: Int,
    private val columnWidthPx: Int,
    private val viewportWidthPx: Int,
    private val currentOnFinalCardCentered: State<() -> Unit>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val velocityTracker = VelocityTracker()
        awaitEachGesture {
            // Passing requireUnconsumed = false lets a gesture start even when a child has already
            // consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            // One tracker is shared by all gestures, so it is reset here to keep the previous
            // gesture's samples out of this velocity.
            velocityTracker.resetTracking()
            velocityTracker.addPosition(down.uptimeMillis, down.position)
            var directionLock: Axis? = null

            while (true) {
                val event = awaitPointerEvent()
                val change = event.changes.firstOrNull() ?: break
                velocityTracker.addPosition(change.uptimeMillis, change.position)
                val dx = change.position.x - change.previousPosition.x
                val dy = change.position.y - change.previousPosition.y

                if (directionLock == null) {
                    val adx = kotlin.math.abs(change.position.x - down.position.x)
                    val ady = kotlin.math.abs(change.position.y - down.position.y)
                    val slop = viewConfiguration.touchSlop
                    // Slop is measured from the down position, not per event, so slow drags still
                    // add up. With a slop of 8, a move of dx 6 and dy 10 locks Vertical, and equal
                    // distances also choose Vertical.
                    if (adx > slop || ady > slop) {
                        directionLock =
                            if (adx > ady) Axis.Horizontal else Axis.Vertical
                    }
                }

                when (directionLock) {
                    Axis.Horizontal -> {
                        // The finger delta is negated, so dragging right by 10 px lowers the
                        // horizontal scroll value by 10.
                        scrollStateX.dispatchRawDelta(-dx)
                        change.consume()
                    }
                    Axis.Vertical -> {
                        scrollStateY.dispatchRawDelta(-dy)
                        change.consume()
                    }
                    // Before the lock, changes are left unconsumed so other handlers can still
                    // react to them.
                    null -> Unit
                }

                if (event.changes.none { it.pressed }) break
            }

            val velocity = velocityTracker.calculateVelocity()
            // The snap runs in the outer scope, so it proceeds on its own while the pointer loop
            // waits for the next gesture.
            coroutineScope.launch {
                snapAfterFling(
                    velocity = velocity,
                    directionLock = directionLock,
                    density = this@TabletBracketPointerInputHandler.density,
                    scrollStateX = scrollStateX,
                    snapScrollX = snapScrollX,
                    centerColIdx = centerColIdx,
                    centerColStartX = centerColStartX,
                    centerColumnWidthPx = centerColumnWidthPx,
                    screenPaddingPx = screenPaddingPx,
                    columnWidthPx = columnWidthPx,
                    viewportWidthPx = viewportWidthPx,
                    currentOnFinalCardCentered = currentOnFinalCardCentered,
                    scrollStateY = scrollStateY,
                )
            }
        }
    }
}
