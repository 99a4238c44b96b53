package com.cydevia.bracket.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Velocity

/**
 * Tablet momentum fling after release. Decays the release velocity along the
 * locked axis and stops as soon as the scroll state refuses part of a frame's
 * delta.
 */
internal suspend fun tabletFlingDecay(capturedAxis: Axis?, velocity: Velocity, scrollStateX: ScrollState, scrollStateY: ScrollState) {
    when (capturedAxis) {
        Axis.Horizontal -> {
            // Dispatch each frame's delta and cancel the animation when the
            // scroll refused any of it.
            val flingVelocity = velocity
            // Decay with a friction multiplier of 1.5 on the default exponentialDecay.
            var prevX = 0f
            // The velocity is negated to match the -dx convention used while dragging. Value is
            // the cumulative offset, so each frame dispatches only its difference from prevX.
            AnimationState(initialValue = 0f, initialVelocity = -flingVelocity.x).animateDecay(exponentialDecay(frictionMultiplier = 1.5f)) {
                val dx = value - prevX; prevX = value
                val consumed = scrollStateX.dispatchRawDelta(dx)
                // A partial consume means a scroll bound was reached. Cancelling stops the decay
                // from pressing against the edge.
                if (kotlin.math.abs(consumed) < kotlin.math.abs(dx)) cancelAnimation()
            }
        }
        Axis.Vertical -> {
            // Same guard as the horizontal branch: cancel when the scroll
            // refused any of this frame's delta.
            val flingVelocity = velocity
            var prevY = 0f
            AnimationState(initialValue = 0f, initialVelocity = -flingVelocity.y).animateDecay(exponentialDecay(frictionMultiplier = 1.5f)) {
                val dy = value - prevY; prevY = value
                val consumed = scrollStateY.dispatchRawDelta(dy)
                if (kotlin.math.abs(consumed) < kotlin.math.abs(dy)) cancelAnimation()
            }
        }
        // When no axis locked during the gesture, no fling runs.
        null -> {}
    }
}
