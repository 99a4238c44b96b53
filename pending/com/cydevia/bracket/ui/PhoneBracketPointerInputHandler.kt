package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import com.cydevia.bracket.model.Bracket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.ranges.coerceAtMost

/**
 * Pointer input handler for the phone bracket. The handler detects the gesture axis,
 * dispatches deltas onto [scrollStateX]/[scrollStateY], captures a pinned cell when a
 * horizontal swipe locks, and on release launches the round snap via [phoneFlingSnap].
 *
 * The latest `onFinalCardCentered` lambda is passed on as a [State] and read from there.
 */
internal class PhoneBracketPointerInputHandler(
    private val scrollStateX: ScrollState,
    private val scrollStateY: ScrollState,
    private val bracket: Bracket,
    private val screenPaddingPx: Int,
    private val coroutineScope: CoroutineScope,
    private val columnWidthPx: Int,
    private val finalColumnWidthPx: Int,
    private val viewportWidthPx: Int,
    private val phoneExitingRoundIndex: MutableState<Int?>,
    private val lastSnapCompletedMs: MutableState<Long>,
    private val positionTracker: BracketPositionTracker,
    // Set when a horizontal swipe locks: the matchup closest to the finger in the
    // round being swiped toward, with its scrollY-adjusted screen position.
    private val pinnedCell: MutableState<CellPin?>,
    private val velocityThresholdPx: Float,
    private val currentOnFinalCardCentered: State<() -> Unit>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val velocityTracker = VelocityTracker()
        awaitEachGesture {
            // Passing requireUnconsumed = false lets the gesture start even when a child already
            // consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            // Exit round is taken from the horizontal scroll position at touch-down,
            // not from the touched column.
            val startScrollX = scrollStateX.value
            val capturedExitRoundIndex = nearestRoundForScrollX(bracket, scrollStateX, screenPaddingPx, columnWidthPx, finalColumnWidthPx, viewportWidthPx, startScrollX)
            var capturedAxis: Axis? = null
            // Cleared on every down so an earlier swipe's exit round never carries over. It is set
            // again only if this gesture locks horizontally.
            phoneExitingRoundIndex.value = null
            // One tracker serves every gesture, so it is reset before the first sample.
            velocityTracker.resetTracking()
            velocityTracker.addPosition(down.uptimeMillis, down.position)

            var event = awaitPointerEvent()
            while (true) {
                // With no changes there is no pointer to follow, so the gesture ends. Only the
                // first change is ever tracked.
                val change = event.changes.firstOrNull() ?: break
                velocityTracker.addPosition(change.uptimeMillis, change.position)
                val dx = change.position.x - change.previousPosition.x
                val dy = change.position.y - change.previousPosition.y
                // Axis detection: lock onto the dominant axis once motion from the
                // down position exceeds touchSlop. Then dispatch the delta to the
                // matching axis only. Within 170 ms after the previous round snap
                // completed, the horizontal axis cannot lock; only vertical can.
                if (capturedAxis == null) {
                    val ax = abs(change.position.x - down.position.x)
                    val ay = abs(change.position.y - down.position.y)
                    val slop = viewConfiguration.touchSlop
                    if (ax > slop || ay > slop) {
                        // This compares against System.currentTimeMillis, so lastSnapCompletedMs
                        // must be stored as wall-clock milliseconds.
                        val justCompletedSnap = (System.currentTimeMillis() - lastSnapCompletedMs.value) < 170L
                        capturedAxis = when {
                            // Neither axis locks when the motion is near diagonal. For example, ax
                            // = 20 with ay = 17 fails both 1.25 ratios, so the check runs again on
                            // the next event.
                            !justCompletedSnap && ax > ay * 1.25f -> Axis.Horizontal
                            ay > ax * 1.25f -> Axis.Vertical
                            else -> null
                        }
                        // Capture the pinned cell when the horizontal axis locks.
                        if (capturedAxis == Axis.Horizontal) {
                            phoneExitingRoundIndex.value = capturedExitRoundIndex
                            // Capture the matchup closest to the finger in the round
                            // being swiped toward. Skipped when the bracket is not
                            // scrolled vertically.
                            if (scrollStateY.value > 0) {
                                val flipDirection = change.position.x - down.position.x
                                // A leftward swipe (negative x) targets the next round, clamped to
                                // the last round. A rightward swipe keeps the exit round.
                                val entryId = if (flipDirection < 0f) (capturedExitRoundIndex + 1).coerceAtMost(bracket.rounds.lastIndex) else capturedExitRoundIndex
                                val pinId = closestMatchupIdInRound(bracket, scrollStateY, positionTracker, screenPaddingPx, entryId, change.position.y)
                                val pinRect = pinId?.let { positionTracker.get(it) }
                                if (pinId != null && pinRect != null) {
                                    // Example: top 100, bottom 200 and padding 16 give 166. With
                                    // scrollY at 50, the pin sits at 116.
                                    val screenY = (pinRect.top + pinRect.bottom) / 2f + screenPaddingPx
                                    pinnedCell.value = CellPin(matchupId = pinId, initialScreenY = screenY - scrollStateY.value)
                                }
                            }
                        }
                    }
                }
                when (capturedAxis) {
                    Axis.Horizontal -> {
                        // The delta is negated because a finger moving right must move the content
                        // toward lower scroll values.
                        scrollStateX.dispatchRawDelta(-dx)
                        // The change is consumed so enclosing scrollables don't also react to it.
                        change.consume()
                    }
                    Axis.Vertical -> {
                        scrollStateY.dispatchRawDelta(-dy)
                        change.consume()
                    }
                    null -> {
                    }
                }
                // The gesture lasts until every pointer is up, not just the first one.
                if (event.changes.none { it.pressed }) break
                event = awaitPointerEvent()
            }
            // On release, snap in the background using the measured velocity.
            val velocity = velocityTracker.calculateVelocity()
            // Launched in the background so awaitEachGesture can take the next down. It runs even
            // when no axis locked, with null passed through.
            coroutineScope.launch {
                phoneFlingSnap(capturedAxis, capturedExitRoundIndex, startScrollX, velocity, phoneExitingRoundIndex, scrollStateX, columnWidthPx, velocityThresholdPx, bracket, screenPaddingPx, finalColumnWidthPx, viewportWidthPx, currentOnFinalCardCentered, pinnedCell, lastSnapCompletedMs, scrollStateY)
            }
        }
    }
}
