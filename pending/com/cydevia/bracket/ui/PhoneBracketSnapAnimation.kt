package com.cydevia.bracket.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Velocity
import com.cydevia.bracket.model.Bracket
import kotlin.math.abs

/**
 * Settles a phone bracket gesture. A horizontal gesture snaps to a round, then releases the
 * pin one frame later and records when the snap completed. A vertical fling keeps its momentum
 * on the vertical scroll with an exponential decay.
 */
private suspend fun phoneBracketSnapAnimation(
    capturedAxis: Axis?,
    gestureStartRoundIndex: Int,
    gestureStartScrollX: Int,
    velocity: Velocity,
    phoneExitingRoundIndex: MutableState<Int?>,
    scrollStateX: ScrollState,
    columnWidthPx: Int,
    velocityThresholdPx: Float,
    bracket: Bracket,
    screenPaddingPx: Int,
    finalColumnWidthPx: Int,
    viewportWidthPx: Int,
    currentOnFinalCardCentered: State<() -> Unit>,
    pinnedCell: MutableState<CellPin?>,
    lastSnapCompletedMs: MutableState<Long>,
    scrollStateY: ScrollState,
) {
    when (capturedAxis) {
        null -> {
            // No axis captured: no snap; clear the pin.
            phoneExitingRoundIndex.value = null
            pinnedCell.value = null
        }
        Axis.Horizontal -> {
            // runCatching keeps the cleanup below running even when the snap throws; onFailure
            // rethrows the failure afterwards.
            runCatching {
                phoneExitingRoundIndex.value = gestureStartRoundIndex
                snapToRound(
                    scrollX = scrollStateX,
                    pitchPx = columnWidthPx,
                    pitchVelocityThresholdPx = velocityThresholdPx,
                    bracket = bracket,
                    screenPaddingPx = screenPaddingPx,
                    finalColumnPitchPx = finalColumnWidthPx,
                    maxScrollPx = scrollStateX.maxValue,
                    currentOnFinalCardCentered = currentOnFinalCardCentered,
                    phoneGestureInitialScrollX = gestureStartScrollX,
                    velocityX = velocity.x,
                )
            }.also {
                // Runs whether or not the snap succeeded; the pin is released one frame later.
                phoneExitingRoundIndex.value = null
                // Suspends until the next frame, so the pin stays set for one more frame after the
                // snap settles.
                withFrameNanos { }
                pinnedCell.value = null
                // Recorded only after the pin is cleared, in wall-clock milliseconds.
                lastSnapCompletedMs.value = System.currentTimeMillis()
            }.onFailure { throw it }
        }
        Axis.Vertical -> {
            // Vertical fling: decay momentum on the vertical scroll; clear any pin.
            phoneExitingRoundIndex.value = null
            pinnedCell.value = null
            var consumedSoFar = 0f
            val decaySpec = exponentialDecay<Float>(frictionMultiplier = 1.5f)
            // The velocity is negated because the scroll offset moves opposite to the finger. The
            // value accumulates from 0.
            AnimationState(initialValue = 0f, initialVelocity = -velocity.y).animateDecay(decaySpec) {
                // Only this frame's step is dispatched: value 30 with 12 consumed so far
                // dispatches 18.
                val floatDelta = value - consumedSoFar
                val consumed = scrollStateY.dispatchRawDelta(floatDelta)
                consumedSoFar = value
                // The scroll took less than the step, so it has reached an edge and the fling
                // stops.
                if (abs(consumed) < abs(floatDelta)) cancelAnimation()
            }
        }
    }
}
