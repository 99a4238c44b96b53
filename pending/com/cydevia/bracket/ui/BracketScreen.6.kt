package com.cydevia.bracket.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.compose.ArrowheadTheme
import kotlinx.coroutines.launch

private fun phoneBracketScreenNaturalYForRound(
    bracket: Bracket,
    padding: Int,
    maxHeight: Int,
    state: ScrollState,
    tracker: BracketPositionTracker,
    roundIndex: Int,
): Int? {
    // Null when the index is out of range or no matchup positions have been recorded yet.
    val round = bracket.rounds.getOrNull(roundIndex) ?: return null
    val rects = round.matchups.mapNotNull { tracker.get(it.id) }
    if (rects.isEmpty()) return null
    val minTopPx = rects.minOf { it.top } + padding
    val maxBottomPx = rects.maxOf { it.bottom } + padding
    val contentHeightPx = maxHeight.toFloat()
    // Center the round when it fits, otherwise align its top edge.
    val desiredTopPx = if ((maxBottomPx - minTopPx) <= contentHeightPx) {
        ((minTopPx + maxBottomPx) / 2f) - (contentHeightPx / 2f)
    } else {
        // Removes the padding again, so the round's raw top lands at the viewport top.
        minTopPx - padding
    }
    return desiredTopPx.toInt().coerceIn(0, state.maxValue)
}

private suspend fun phoneBracketScreenSnapToRound(
    scrollState: ScrollState,
    viewportWidth: Int,
    flingVelocityThreshold: Float,
    bracket: Bracket,
    roundWidth: Int,
    roundSpacing: Int,
    contentPadding: Int,
    onLastRoundReached: State<(() -> Unit)?>,
    dragStartScrollX: Int,
    velocityX: Float,
) {
    val currentScrollX = scrollState.value
    val nearestRound = phoneBracketScreenNearestRoundForScrollX(
        bracket,
        scrollState,
        roundWidth,
        viewportWidth,
        roundSpacing,
        contentPadding,
        dragStartScrollX
    )
    val dragDistance = (currentScrollX - dragStartScrollX).toFloat()
    // Example: a 1080 px viewport needs a drag of at least 378 px to change rounds.
    val dragThreshold = viewportWidth * 0.35f
    // A fast fling or a long enough drag moves by one round; otherwise settle on the nearest one.
    val targetRound = when {
        // Negative velocity means the finger moved left, which advances to the next round;
        // positive goes back one.
        velocityX < -flingVelocityThreshold -> nearestRound + 1
        velocityX > flingVelocityThreshold -> nearestRound - 1
        dragDistance >= dragThreshold -> nearestRound + 1
        dragDistance <= -dragThreshold -> nearestRound - 1
        else -> nearestRound
    }.coerceIn(0, bracket.rounds.lastIndex)
    val targetX = phoneBracketScreenSnapXFor(
        bracket,
        roundWidth,
        viewportWidth,
        roundSpacing,
        contentPadding,
        targetRound
    ).coerceAtMost(scrollState.maxValue)
    if (targetX != currentScrollX) {
        scrollState.animateScrollTo(
            targetX,
            tween(durationMillis = 320, easing = LinearEasing)
        )
    }
    // Runs after any snap animation finishes, even when no scroll was needed.
    if (targetRound == bracket.rounds.lastIndex) {
        onLastRoundReached.value?.invoke()
    }
}

@Composable
private fun TabletBracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    val tracker = remember { BracketPositionTracker() }
    val scrollStateX = rememberScrollState()
    val scrollStateY = rememberScrollState()
    Box(
        modifier = modifier
            .background(ArrowheadTheme.colors.surfaceSecondary)
            .pointerInput(Unit, coroutineScope) {
                val velocityTracker = VelocityTracker()
                // Free two-axis panning with a decaying fling on release.
                awaitEachGesture {
                    // Starts tracking even when a child already consumed the down event.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    velocityTracker.resetTracking()
                    velocityTracker.addPosition(down.uptimeMillis, down.position)
                    while (true) {
                        // Ends the gesture once the first pointer is missing or lifted.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        val delta = change.positionChange()
                        scrollStateX.dispatchRawDelta(-delta.x)
                        scrollStateY.dispatchRawDelta(-delta.y)
                        velocityTracker.addPosition(change.uptimeMillis, change.position)
                        change.consume()
                    }
                    val velocity = velocityTracker.calculateVelocity()
                    // Launched separately so the handler can go back to waiting for the next
                    // gesture.
                    coroutineScope.launch {
                        var previous = Offset.Zero
                        AnimationState(
                            typeConverter = Offset.VectorConverter,
                            initialValue = Offset.Zero,
                            initialVelocityVector = AnimationVector(-velocity.x, -velocity.y),
                        ).animateDecay(exponentialDecay()) {
                            // animateDecay reports the total offset since release, so only the
                            // change since the last frame is dispatched.
                            val step = value - previous
                            previous = value
                            scrollStateX.dispatchRawDelta(step.x)
                            scrollStateY.dispatchRawDelta(step.y)
                        }
                    }
                }
            }
    ) {
        BracketContent(
            bracket,
            tracker,
            scrollStateX,
            scrollStateY,
            onMatchupClick = onMatchupClick,
            isMatchupClickable = isMatchupClickable
        )
    }
}
