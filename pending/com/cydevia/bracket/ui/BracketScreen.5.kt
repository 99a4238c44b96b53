package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import com.cydevia.bracket.model.Bracket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun PhoneBracketScreen(
    bracket: Bracket,
    horizontalScrollState: ScrollState,
    verticalScrollState: ScrollState,
    bracketPositionTracker: BracketPositionTracker,
    horizontalPadding: Int,
    columnWidth: Int,
    flingVelocityThreshold: Float,
    onMatchupClick: (String) -> Unit,
    onPinChange: (String) -> Unit,
    onScrollSettled: () -> Unit
) {
    val density = LocalDensity.current
    val animationScope = rememberCoroutineScope()
    // The gesture and animation coroutines outlive recompositions, so they read the latest
    // callback through this.
    val currentOnScrollSettled by rememberUpdatedState(onScrollSettled)

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val visibleHeight = with(density) { maxHeight.roundToPx() }
        val viewportWidth = with(density) { maxWidth.roundToPx() }
        // Never narrower than one column, even on a very small viewport.
        val bracketWidth = (viewportWidth - horizontalPadding * 2).coerceAtLeast(columnWidth)
        val currentRoundIndex = bracket.activeColumnIndex ?: bracket.rounds.lastIndex
        val isChampionshipRound = currentRoundIndex == bracket.rounds.lastIndex

        // Matchup IDs of the rounds that have been brought into view; starts with the current round.
        var loadedRoundMatchupIds by remember(bracket) {
            val currentIds: Set<String> = bracket.rounds
                .getOrNull(currentRoundIndex)
                ?.matchups
                ?.map { it.id }
                ?.toSet()
                .orEmpty()
            mutableStateOf(currentIds)
        }

        // Adds the matchups of every round that the horizontal scroll reaches.
        LaunchedEffect(horizontalScrollState, columnWidth, bracket) {
            // Rounds to the nearest column. With columnWidth 300, offset 450 gives (450 + 150) /
            // 300 = 2.
            snapshotFlow { (horizontalScrollState.value + columnWidth / 2) / columnWidth }
                .collect { roundIndex ->
                    val roundIds = bracket.rounds.getOrNull(roundIndex)?.matchups?.map { it.id }.orEmpty()
                    // The set only grows. A new set is built only when this round adds IDs.
                    if (!loadedRoundMatchupIds.containsAll(roundIds)) {
                        loadedRoundMatchupIds = loadedRoundMatchupIds + roundIds
                    }
                }
        }

        // Preloads the rounds on either side of the current one.
        LaunchedEffect(bracket) {
            val neighbourIds = listOf(currentRoundIndex - 1, currentRoundIndex + 1)
                .mapNotNull { bracket.rounds.getOrNull(it) }
                .flatMap { round -> round.matchups.map { it.id } }
            loadedRoundMatchupIds = loadedRoundMatchupIds + neighbourIds
        }

        // Scroll offset that shows the given round; the last round is centered in the viewport.
        fun snapXFor(roundIndex: Int): Int {
            if (roundIndex == bracket.rounds.lastIndex) {
                // With padding 16, index 3, column 300, bracketWidth 328 and viewport 360, this
                // gives 16 + 900 + 164 - 180 = 900.
                return (horizontalPadding + roundIndex * columnWidth + bracketWidth / 2 - viewportWidth / 2)
                    .coerceAtLeast(0)
            }
            return (roundIndex * columnWidth).coerceAtLeast(0)
        }

        fun nearestRoundForScrollX(scrollX: Int): Int =
            bracket.rounds.indices.minByOrNull {
                // Snap targets past maxValue cannot be reached, so they are compared at the
                // clamped offset. On a tie, minByOrNull keeps the earlier round.
                abs(snapXFor(it).coerceAtMost(horizontalScrollState.maxValue) - scrollX)
            } ?: 0

        // Matchup of the round whose vertical midpoint is closest to the given screen Y.
        fun closestMatchupIdInRound(roundIndex: Int, screenY: Float): String? {
            val round = bracket.rounds.getOrNull(roundIndex) ?: return null
            var closestId: String? = null
            // Converts the touch point from screen space into scrolled content space.
            val contentY = screenY + verticalScrollState.value
            var closestDistance = Float.MAX_VALUE
            for (matchup in round.matchups) {
                val rect = bracketPositionTracker.get(matchup.id) ?: continue
                // Tracker midpoints are shifted by horizontalPadding to match content Y, the same
                // shift maintainPin uses.
                val distance = abs((rect.top + rect.bottom) / 2f + horizontalPadding - contentY)
                if (distance < closestDistance) {
                    closestId = matchup.id
                    closestDistance = distance
                }
            }
            return closestId
        }

        val initialSnapX = snapXFor(currentRoundIndex)

        val roundCount = bracket.rounds.size
        val centerRoundIndex = remember(horizontalScrollState, columnWidth, roundCount) {
            derivedStateOf {
                ((horizontalScrollState.value + columnWidth / 2) / columnWidth)
                    .coerceIn(0, bracket.rounds.lastIndex)
            }
        }

        var pin by remember { mutableStateOf<CellPin?>(null) }

        // Keeps the pinned matchup at the screen Y where it was touched.
        fun maintainPin() {
            val currentPin = pin ?: return
            val rect = bracketPositionTracker.get(currentPin.matchupId) ?: return
            // With a midpoint of 500, padding 16, touch Y 200 and scroll 250, delta is 66.
            // Scrolling to 316 puts the matchup back at 516 - 316 = 200 on screen.
            val delta = (rect.top + rect.bottom) / 2f + horizontalPadding - currentPin.initialScreenY -
                verticalScrollState.value
            if (delta == 0f) return
            verticalScrollState.dispatchRawDelta(delta)
        }

        // While a pin is set, every horizontal move re-aligns the pinned matchup vertically.
        LaunchedEffect(pin) {
            if (pin == null) return@LaunchedEffect
            snapshotFlow { horizontalScrollState.value }.collect { maintainPin() }
        }

        var hasVerticallyCentered by remember { mutableStateOf(false) }
        var activeRoundTarget by remember { mutableStateOf<Int?>(null) }
        var gestureStartTime by remember { mutableStateOf(0L) }

        // Initial positioning; the content stays invisible until it is done.
        LaunchedEffect(Unit) {
            if (isChampionshipRound) {
                // The centered target only exists once the row has been measured.
                snapshotFlow { horizontalScrollState.maxValue }.first { it > 0 }
            }
            horizontalScrollState.scrollTo(initialSnapX)
            // Set only after the scroll, so the content never becomes visible at offset 0.
            hasVerticallyCentered = true
            currentOnScrollSettled()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (hasVerticallyCentered) 1f else 0f)
                // Horizontal drags move the bracket directly and snap to a round on release.
                .pointerInput(Unit, animationScope) {
                    awaitEachGesture {
                        // The down is observed even if a matchup cell already consumed it, so
                        // drags that start on a cell still scroll.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        gestureStartTime = down.uptimeMillis
                        val startRound = nearestRoundForScrollX(horizontalScrollState.value)
                        // Stays null when the tracker has no positions for that round, so nothing
                        // is re-aligned.
                        pin = closestMatchupIdInRound(startRound, down.position.y)
                            ?.let { CellPin(it, down.position.y) }
                        var totalDx = 0f
                        var lastUptime = down.uptimeMillis
                        while (true) {
                            // A missing pointer ends the gesture. The release event's time is
                            // recorded before the pressed check, so the release counts toward the
                            // elapsed time.
                            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                            lastUptime = change.uptimeMillis
                            if (!change.pressed) break
                            val deltaX = change.positionChange().x
                            totalDx += deltaX
                            // Negated so the content follows the finger: dragging right lowers the
                            // scroll offset.
                            horizontalScrollState.dispatchRawDelta(-deltaX)
                        }
                        // At least 1 ms, so a down and up with the same timestamp cannot divide by
                        // zero.
                        val elapsedMillis = (lastUptime - gestureStartTime).coerceAtLeast(1L)
                        // Pixels per second, negative when the finger moved left. For example,
                        // totalDx -600 over 200 ms gives -3000.
                        val velocity = totalDx * 1000f / elapsedMillis
                        val targetRound = when {
                            // A fling moves exactly one round from the round at touch-down,
                            // however far the finger travelled.
                            velocity <= -flingVelocityThreshold ->
                                (startRound + 1).coerceAtMost(bracket.rounds.lastIndex)
                            velocity >= flingVelocityThreshold -> (startRound - 1).coerceAtLeast(0)
                            else -> nearestRoundForScrollX(horizontalScrollState.value)
                        }
                        activeRoundTarget = targetRound
                        animationScope.launch {
                            horizontalScrollState.animateScrollTo(snapXFor(targetRound))
                            // Clearing the pin restarts the pin effect, which then stops following
                            // horizontal scroll.
                            pin = null
                            currentOnScrollSettled()
                        }
                    }
                }
        ) {
            BracketContent(
                bracket,
                bracketPositionTracker,
                horizontalScrollState,
                verticalScrollState,
                viewportWidth,
                bracketWidth,
                loadedRoundMatchupIds,
                activeRoundTarget,
                false,
                onMatchupClick,
                onPinChange
            )
        }
    }
}
