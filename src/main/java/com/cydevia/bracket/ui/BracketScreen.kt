/*
 * Renders a knockout bracket in Compose and picks a layout from the available width: a centered
 * tablet layout, a free-panning tablet layout, or a round-by-round phone layout. A view-model
 * entry point maps the loading, success and error states to a spinner, the bracket, or a message
 * with a retry button. CenteredBracketContent and BracketContent each put the cards and a
 * connector canvas inside one box that scrolls on both axes. A BracketPositionTracker records the
 * measured rectangles of the matchups, and the scroll helpers read them to center a round
 * vertically or to keep a touched matchup in place. Those rectangles exist only after a layout
 * pass.
 */
package com.cydevia.bracket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydevia.bracket.model.CenteredBracket
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.viewmodel.BracketPreviewViewModel
import com.cydevia.bracket.viewmodel.BracketUiState
import com.cydevia.compose.ArrowheadTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.toCentered
import com.cysario.sclib.R
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.material3.Surface
import androidx.compose.ui.tooling.preview.Preview
import com.cydevia.bracket.preview.generateSampleBracketRef_R16Start
import com.cydevia.bracket.preview.generateSampleCenteredBracket
import com.cydevia.bracket.preview.generateSampleCenteredBracket_R16Active
import com.cydevia.bracket.preview.generateSampleCenteredBracket_TournamentOver
import com.cydevia.compose.ArrowheadTheme as Theme

// Radius around the center column within which a drag snaps magnetically to it.
private val CENTER_MAGNETIC_SNAP_RADIUS: Dp = 120.dp

// ---------------------------------------------------------------------------
// Swipe gesture tuning for the phone layout.
// ---------------------------------------------------------------------------

private const val PHONE_SWIPE_DEBOUNCE_MS = 170L

private const val PHONE_FLING_VELOCITY_THRESHOLD_DP_S = 700f

/**
 * Fraction of the viewport width a drag must cover to move one round when the release is slower
 * than the fling threshold. With a 400 px viewport the threshold is 140 px, so a 150 px drag moves
 * forward and a 130 px drag settles on the nearest round.
 */
private const val PHONE_DRAG_ADVANCE_FRACTION = 0.35f

private const val PHONE_AXIS_LOCK_RATIO = 1.25f

/**
 * Animation duration (ms) for the phone snap animation.
 */
private const val PHONE_SNAP_DURATION_MS = 320

/**
 * Maximum width of the centered bracket column on phone layout.
 */
private val MAX_CENTER_COLUMN_WIDTH: Dp = 420.dp

/**
 * Scrolls the vertical scroll state so the specified column's matchups
 * are centered in the viewport.
 *
 * Uses the [BracketPositionTracker] to find the topmost and bottommost
 * edges of the column's matchups. If that range fits in the viewport it is
 * centered; otherwise the top of the range is aligned with the viewport top.
 *
 * @param colIdx column index
 * @param bracket used to find the column's matchup list
 * @param tracker provides matchup positions
 * @param scrollStateY the vertical scroll state to mutate
 * @param viewportHeightPx current viewport height in pixels
 * @param screenPaddingPx padding added to the matchup positions
 */
internal suspend fun centerOnRoundY(
    colIdx: Int,
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    scrollStateY: ScrollState,
    viewportHeightPx: Int,
    screenPaddingPx: Int,
    animate: Boolean = true,
) {
    // Columns run through the left rounds first, then the final, then the right rounds in reverse.
    // With three left and three right rounds, indices 0 to 2 are left rounds, 3 is the final, and
    // 4 to 6 map to right rounds 2, 1 and 0. colIdx must stay within 0 to leftRounds.size plus
    // rightRounds.size, or the right-round index falls outside the list.
    val totalRounds = bracket.leftRounds.size
    val matchups = when {
        colIdx < totalRounds -> bracket.leftRounds[colIdx].matchups
        colIdx == totalRounds -> listOf(bracket.finalMatchup)
        else -> {
            val rightRoundIdx = bracket.rightRounds.size - (colIdx - totalRounds)
            bracket.rightRounds[rightRoundIdx].matchups
        }
    }
    // Only matchups the tracker has measured count. Before the first layout pass, or for a column
    // with nothing measured, the call returns without scrolling.
    val positions = matchups.mapNotNull { tracker.get(it.id) }
    if (positions.isEmpty()) return

    val padding = screenPaddingPx.toFloat()
    // The screen padding is added to the tracker rectangles to place them in scroll-content
    // coordinates, because the content sits inside a padded box.
    val colTop = positions.minOf { it.top } + padding
    val colBottom = positions.maxOf { it.bottom } + padding
    val colHeight = colBottom - colTop
    val colCenter = (colTop + colBottom) / 2f
    val viewportH = viewportHeightPx.toFloat()

    // Example: rectangles spanning 100 to 700 with 16 px padding give 116 to 716, a height of 600.
    // In an 800 px viewport the column fits, so the target is 416 minus 400, which is 16. A taller
    // column scrolls to its raw top, because subtracting the padding undoes the offset. The result
    // is clamped to the scroll range, so short content gives 0.
    val targetScrollY = (
        if (colHeight <= viewportH) (colCenter - viewportH / 2f).toInt()
        else (colTop - padding).toInt()
        ).coerceIn(0, scrollStateY.maxValue)
    // animateScrollTo suspends until the animation ends, so the caller resumes only once the
    // column is in place. scrollTo jumps in a single step.
    if (animate) scrollStateY.animateScrollTo(targetScrollY)
    else scrollStateY.scrollTo(targetScrollY)
}

/**
 * Stateful entry point for the preview: collects the view model's UI state and renders the
 * bracket, a loading indicator, or the error message with a retry button.
 */
@Composable
fun BracketScreen(
    viewModel: BracketPreviewViewModel = viewModel(),
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops observing the state while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Box(modifier = modifier.fillMaxSize()) {
        when (val uiState = state) {
            is BracketUiState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            is BracketUiState.Success -> {
                // Resolves to the overload that takes a Bracket, which picks the tablet or phone
                // layout from the width. The click callback is passed through unchanged.
                BracketScreen(
                    bracket = uiState.bracket,
                    modifier = Modifier.fillMaxSize(),
                    onMatchupClick = onMatchupClick,
                )
            }
            is BracketUiState.Error -> {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The message comes from a string resource id held in the error state and is
                    // shown in the theme's alert colour.
                    Text(
                        text = stringResource(uiState.messageRes),
                        style = ArrowheadTheme.typography.body,
                        color = ArrowheadTheme.colors.graphicAlert,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retrying is handled by the view model. The screen changes only when a new
                    // state arrives through the collected uiState.
                    Button(onClick = { viewModel.retry() }) {
                        Text(text = stringResource(R.string.error_retry))
                    }
                }
            }
        }
    }
}

/** Centered bracket: fills the available space with the tablet centered layout. */
@Composable
fun CenteredBracketScreen(
    bracket: CenteredBracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    onFinalCardCentered: (() -> Unit)? = null,
) {
    // Always uses the tablet centered layout, whatever the width, and passes no matchup-clickable
    // predicate.
    TabletCenteredBracketScreen(
        bracket = bracket,
        modifier = modifier.fillMaxSize(),
        onMatchupClick = onMatchupClick,
        onFinalCardCentered = onFinalCardCentered,
    )
}

/**
 * Main bracket screen with adaptive layout. Routes to the centered layout when the available
 * width reaches the tablet breakpoint, otherwise to the phone layout.
 */
@Composable
fun KnockoutBracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // At or above TABLET_BREAKPOINT the bracket is converted to its centered form. Below it,
        // the phone layout gets the bracket unchanged. Both branches pass on the click, clickable
        // and final-card callbacks.
        if (maxWidth >= BracketUIConstants.TABLET_BREAKPOINT) {
            val finalsLabel = stringResource(R.string.knockout_label_finals)
            // The last round's own label wins over the default finals label.
            val centeredBracket = remember(bracket, finalsLabel) {
                // Keying remember on the bracket and the label means the conversion reruns only
                // when one of them changes, not on every recomposition caused by a size change.
                bracket.toCentered(bracket.rounds.lastOrNull()?.label ?: finalsLabel)
            }
            TabletCenteredBracketScreen(
                bracket = centeredBracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable,
                onFinalCardCentered = onFinalCardCentered
            )
        } else {
            PhoneBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable,
                onFinalCardCentered = onFinalCardCentered
            )
        }
    }
}
/**
 * Tablet-specific centered bracket screen.
 */
@Composable
private fun TabletCenteredBracketScreen(
    bracket: CenteredBracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    // The scroll states, tracker and coroutine scope are remembered here, outside
    // BoxWithConstraints, so they survive recompositions caused by size changes.
    val coroutineScope = rememberCoroutineScope()
    val tracker = remember { BracketPositionTracker() }
    val leftScrollState = rememberScrollState()
    val rightScrollState = rememberScrollState()
    // rememberUpdatedState gives a State whose value always holds the latest callback, so
    // long-lived effects that read it never call an outdated lambda.
    val latestOnFinalCardCentered = rememberUpdatedState(onFinalCardCentered)
    val density = LocalDensity.current
    // Column width and screen padding are converted from dp to whole pixels with the current
    // density on each recomposition.
    val snapColumnTargetPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    val snapScreenPaddingPx = with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // leftScrollState is passed as hScrollState and rightScrollState as vScrollState. The
        // pixel column width is passed as gapPx and the callback holder as zoomState.
        TabletCenteredBracketScreenContent(
            density = density,
            bracket = bracket,
            hScrollState = leftScrollState,
            posTracker = tracker,
            vScrollState = rightScrollState,
            gapPx = snapColumnTargetPx,
            screenPaddingPx = snapScreenPaddingPx,
            zoomState = latestOnFinalCardCentered,
            scope = coroutineScope,
            onMatchupClick = onMatchupClick,
            isMatchupClickable = isMatchupClickable,
        )
    }
}

/**
 * Draws a CenteredBracket as cards plus connector lines inside one box that scrolls on both axes,
 * so both layers share one coordinate space and scroll together. The caller owns both scroll
 * states and the tracker, so it can drive them, for example with centerOnRoundY.
 */
@Composable
internal fun CenteredBracketContent(
    bracket: CenteredBracket,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    scrollStateY: ScrollState,
    centerColumnWidthPx: Int? = null,
    disableFade: Boolean = false,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
) {
    // When disableFade is false, the scroll context below reads scrollStateX.value during
    // composition, so this content recomposes on every horizontal scroll change. When disableFade
    // is true, the value is not read.
    val density = LocalDensity.current
    // With fading disabled the horizontal scroll offset is treated as zero
    val scrollContext = ScrollContext(
        rawScrollPx = if (disableFade) 0 else scrollStateX.value,
        columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    )

    // Single scroll container wrapping both layout and connectors
    Box(
        modifier = Modifier
            .horizontalScroll(scrollStateX)
            .verticalScroll(scrollStateY)
    ) {
        // The padding sits inside the scroll container, so it scrolls with the content and adds to
        // the scrollable size. The layout and the full-size connector canvas share this padded box
        // as their common origin.
        Box(
            modifier = Modifier.padding(BracketUIConstants.SCREEN_PADDING)
        ) {
            // Layout content
            CenteredBracketLayout(
                bracket = bracket,
                tracker = tracker,
                scroll = scrollContext,
                centerColumnWidthPx = centerColumnWidthPx,
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable
            )

            // Connector canvas
            CenteredConnectorCanvas(
                bracket = bracket,
                tracker = tracker,
                modifier = Modifier.fillMaxSize(),
                scroll = scrollContext,
                lineColor = ArrowheadTheme.colors.border
            )
        }
    }
}

/**
 * Main bracket screen that adapts to screen size:
 * - Tablet (width at or above TABLET_BREAKPOINT): TabletBracketScreen
 * - Phone (narrower): PhoneBracketScreen
 */
@Composable
fun BracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    onFinalCardCentered: (() -> Unit)? = null
) {
    // Unlike KnockoutBracketScreen, the tablet branch here uses the free-panning
    // TabletBracketScreen instead of the centered layout and passes it only the click callback.
    // onFinalCardCentered reaches only the phone layout.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        val isTablet = maxWidth >= BracketUIConstants.TABLET_BREAKPOINT

        if (isTablet) {
            // Tablet layout
            TabletBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick
            )
        } else {
            // Phone layout
            PhoneBracketScreen(
                bracket = bracket,
                modifier = Modifier.fillMaxSize(),
                onMatchupClick = onMatchupClick,
                onFinalCardCentered = onFinalCardCentered
            )
        }
    }
}

/**
 * Phone layout that uses scroll states and a tracker owned by the caller. A horizontal drag moves
 * the bracket with the finger. On release, a coroutine animates to a round's snap offset and then
 * calls onScrollSettled. The matchup touched at the start of the drag is pinned, so horizontal
 * movement keeps it at the same screen height. horizontalPadding and columnWidth are in pixels,
 * and flingVelocityThreshold is compared with a velocity in pixels per second.
 */
@Composable
fun PhoneBracketScreen(
    bracket: Bracket,
    horizontalScrollState: ScrollState,
    verticalScrollState: ScrollState,
    bracketPositionTracker: BracketPositionTracker,
    horizontalPadding: Int,
    columnWidth: Int,
    flingVelocityThreshold: Float,
    onMatchupClick: ((Matchup) -> Unit)?,
    isMatchupClickable: ((Matchup) -> Boolean)?,
    onScrollSettled: () -> Unit
) {
    val density = LocalDensity.current
    val animationScope = rememberCoroutineScope()
    // The delegate reads the latest callback at each call, so the once-launched initial effect and
    // the Unit-keyed pointer block still invoke the newest lambda.
    val currentOnScrollSettled by rememberUpdatedState(onScrollSettled)

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val visibleHeight = with(density) { maxHeight.roundToPx() }
        val viewportWidth = with(density) { maxWidth.roundToPx() }
        // Example: a 400 px viewport with 16 px padding leaves 368 px, which stays 368 with 300 px
        // columns. A 250 px viewport leaves 218 px, which is raised to 300.
        val bracketWidth = (viewportWidth - horizontalPadding * 2).coerceAtLeast(columnWidth)
        // Falls back to the last round when activeColumnIndex is null. isChampionshipRound is then
        // true, which changes how the initial positioning waits.
        val currentRoundIndex = bracket.activeColumnIndex ?: bracket.rounds.lastIndex
        val isChampionshipRound = currentRoundIndex == bracket.rounds.lastIndex

        // Matchup IDs of the rounds that have been brought into view; starts with the current round.
        var loadedRoundMatchupIds by remember(bracket) {
            // Keyed on the bracket, so a new bracket resets the set to the current round. An index
            // that does not exist gives an empty set.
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
            // Adding half a column before the integer division rounds to the nearest column. With
            // 300 px columns, offset 140 gives round 0 and offset 160 gives round 1. An index past
            // the last round adds no IDs. The set only grows, and the containsAll check skips the
            // state write when nothing is new.
            snapshotFlow { (horizontalScrollState.value + columnWidth / 2) / columnWidth }
                .collect { roundIndex ->
                    val roundIds = bracket.rounds.getOrNull(roundIndex)?.matchups?.map { it.id }.orEmpty()
                    if (!loadedRoundMatchupIds.containsAll(roundIds)) {
                        loadedRoundMatchupIds = loadedRoundMatchupIds + roundIds
                    }
                }
        }

        // Preloads the rounds on either side of the current one.
        LaunchedEffect(bracket) {
            // getOrNull drops the missing neighbour at either end, so the first round preloads
            // only its successor and the last round only its predecessor. This runs after
            // composition, once per bracket.
            val neighbourIds = listOf(currentRoundIndex - 1, currentRoundIndex + 1)
                .mapNotNull { bracket.rounds.getOrNull(it) }
                .flatMap { round -> round.matchups.map { it.id } }
            loadedRoundMatchupIds = loadedRoundMatchupIds + neighbourIds
        }

        // Scroll offset that shows the given round; the last round is centered in the viewport.
        fun snapXFor(roundIndex: Int): Int {
            // Example with 16 px padding, 300 px columns, a 368 px bracket width and a 400 px
            // viewport: the last round, index 3, gives 16 + 900 + 184 − 200 = 900, and round 2
            // gives 600. Offsets are not clamped to maxValue here.
            if (roundIndex == bracket.rounds.lastIndex) {
                return (horizontalPadding + roundIndex * columnWidth + bracketWidth / 2 - viewportWidth / 2)
                    .coerceAtLeast(0)
            }
            return (roundIndex * columnWidth).coerceAtLeast(0)
        }

        // Each snap offset is clamped to maxValue before the comparison, so rounds whose offset
        // lies past the end are judged at the point where the scroll can actually stop.
        // minByOrNull keeps the first minimum, so a tie goes to the earlier round. An empty
        // bracket gives 0.
        fun nearestRoundForScrollX(scrollX: Int): Int =
            bracket.rounds.indices.minByOrNull {
                abs(snapXFor(it).coerceAtMost(horizontalScrollState.maxValue) - scrollX)
            } ?: 0

        // Matchup of the round whose vertical midpoint is closest to the given screen Y.
        fun closestMatchupIdInRound(roundIndex: Int, screenY: Float): String? {
            val round = bracket.rounds.getOrNull(roundIndex) ?: return null
            var closestId: String? = null
            // Adding the vertical scroll turns the touch Y into content coordinates. The tracked
            // midpoint plus horizontalPadding is compared against it, the same offset that
            // maintainPin applies. Unmeasured matchups are skipped, and the strict comparison
            // keeps the earliest matchup on a tie.
            val contentY = screenY + verticalScrollState.value
            var closestDistance = Float.MAX_VALUE
            for (matchup in round.matchups) {
                val rect = bracketPositionTracker.get(matchup.id) ?: continue
                val distance = abs((rect.top + rect.bottom) / 2f + horizontalPadding - contentY)
                if (distance < closestDistance) {
                    closestId = matchup.id
                    closestDistance = distance
                }
            }
            return closestId
        }

        // Recomputed on each recomposition, but the initial positioning effect uses only the value
        // captured when it first launched.
        val initialSnapX = snapXFor(currentRoundIndex)

        val roundCount = bracket.rounds.size
        val centerRoundIndex = remember(horizontalScrollState, columnWidth, roundCount) {
            derivedStateOf {
                ((horizontalScrollState.value + columnWidth / 2) / columnWidth)
                    .coerceIn(0, bracket.rounds.lastIndex)
            }
        }

        // Holds the matchup nearest the finger at the start of each gesture and the screen Y of
        // that touch. It is null when no matchup in the start round is measured, and it is cleared
        // when the snap animation ends.
        var pin by remember { mutableStateOf<CellPin?>(null) }

        // Keeps the pinned matchup at the screen Y where it was touched.
        fun maintainPin() {
            val currentPin = pin ?: return
            val rect = bracketPositionTracker.get(currentPin.matchupId) ?: return
            // Example: a midpoint at content Y 500 with 16 px padding, touched at screen Y 200,
            // with the vertical scroll at 250. delta = 516 − 200 − 250 = 66, and scrolling by 66
            // puts the midpoint back at 516 − 316 = 200 on screen.
            val delta = (rect.top + rect.bottom) / 2f + horizontalPadding - currentPin.initialScreenY -
                verticalScrollState.value
            if (delta == 0f) return
            verticalScrollState.dispatchRawDelta(delta)
        }

        // While a pin is set, every horizontal move re-aligns the pinned matchup vertically.
        LaunchedEffect(pin) {
            // Keyed on pin, so each new pin restarts the collector and the previous one is
            // cancelled. The null check means no collector runs while no pin is set.
            if (pin == null) return@LaunchedEffect
            snapshotFlow { horizontalScrollState.value }.collect { maintainPin() }
        }

        // hasVerticallyCentered only controls the alpha. activeRoundTarget holds the latest snap
        // target for the content. gestureStartTime is the down time used for the release velocity.
        var hasVerticallyCentered by remember { mutableStateOf(false) }
        var activeRoundTarget by remember { mutableStateOf<Int?>(null) }
        var gestureStartTime by remember { mutableStateOf(0L) }

        // Initial positioning; the content stays invisible until it is done.
        LaunchedEffect(Unit) {
            if (isChampionshipRound) {
                // The centered target only exists once the row has been measured.
                snapshotFlow { horizontalScrollState.maxValue }.first { it > 0 }
            }
            // scrollTo jumps without animating and stays within the scroll range. Only after it
            // returns is the content made visible and onScrollSettled called, so the first visible
            // frame already shows the current round.
            horizontalScrollState.scrollTo(initialSnapX)
            hasVerticallyCentered = true
            currentOnScrollSettled()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (hasVerticallyCentered) 1f else 0f)
                // Horizontal drags move the bracket directly and snap to a round on release.
                .pointerInput(Unit, animationScope) {
                    // awaitFirstDown with requireUnconsumed false starts tracking even when a
                    // child has already consumed the down event, and the moves are not consumed
                    // here. Each gesture takes its start round from the current offset and pins
                    // the nearest matchup in that round at the finger's height.
                    awaitEachGesture {
                        val down = awaitFirstDown(requireUnconsumed = false)
                        gestureStartTime = down.uptimeMillis
                        val startRound = nearestRoundForScrollX(horizontalScrollState.value)
                        pin = closestMatchupIdInRound(startRound, down.position.y)
                            ?.let { CellPin(it, down.position.y) }
                        var totalDx = 0f
                        var lastUptime = down.uptimeMillis
                        while (true) {
                            // The loop ends when the first pointer lifts or drops out of the
                            // event. lastUptime keeps the time of the final event for the
                            // velocity.
                            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                            lastUptime = change.uptimeMillis
                            if (!change.pressed) break
                            val deltaX = change.positionChange().x
                            totalDx += deltaX
                            // The scroll moves opposite to the finger: dragging left gives a
                            // negative delta, which increases the offset and reveals later rounds.
                            // Each scroll change also reaches maintainPin through the pin
                            // collector.
                            horizontalScrollState.dispatchRawDelta(-deltaX)
                        }
                        // The velocity is the average over the whole gesture, not the speed at
                        // release. The one-millisecond floor avoids dividing by zero. Example:
                        // −300 px in 200 ms is −1500 px/s, which beyond a 700 px/s threshold moves
                        // one round past the start round. A slower release snaps to the round
                        // nearest the current offset.
                        val elapsedMillis = (lastUptime - gestureStartTime).coerceAtLeast(1L)
                        val velocity = totalDx * 1000f / elapsedMillis
                        val targetRound = when {
                            velocity <= -flingVelocityThreshold ->
                                (startRound + 1).coerceAtMost(bracket.rounds.lastIndex)
                            velocity >= flingVelocityThreshold -> (startRound - 1).coerceAtLeast(0)
                            else -> nearestRoundForScrollX(horizontalScrollState.value)
                        }
                        // Keeps the last target after the animation ends. The launched coroutine
                        // outlives the gesture, so the pin keeps the touched matchup aligned
                        // during the snap. The pin is cleared and onScrollSettled is called only
                        // once the animation finishes.
                        activeRoundTarget = targetRound
                        animationScope.launch {
                            horizontalScrollState.animateScrollTo(snapXFor(targetRound))
                            pin = null
                            currentOnScrollSettled()
                        }
                    }
                }
        ) {
            // The positional arguments map viewportWidth to viewportWidthPx, bracketWidth to
            // finalColumnWidthPx, the loaded IDs to composedMatchupIds, activeRoundTarget to
            // phoneExitingRoundIndex, and false to enableFade.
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
                isMatchupClickable
            )
        }
    }
}

/**
 * Vertical scroll offset that shows a round, measured from its tracked matchup rectangles plus
 * padding against a viewport of height maxHeight. Returns null when the index is invalid or none
 * of the round's matchups is measured. Example: tops from 50 and bottoms to 450 with 16 px padding
 * give 66 to 466, and in a 600 px viewport 266 − 300 = −34, which is clamped to 0.
 */
private fun phoneBracketScreenNaturalYForRound(
    bracket: Bracket,
    padding: Int,
    maxHeight: Int,
    state: ScrollState,
    tracker: BracketPositionTracker,
    roundIndex: Int,
): Int? {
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
        minTopPx - padding
    }
    return desiredTopPx.toInt().coerceIn(0, state.maxValue)
}

/**
 * Snaps after a drag. The nearest round is taken at the drag's start offset, so a fling or a long
 * drag moves one round from where the gesture began. Velocity is checked before distance, so a
 * fast fling decides the direction even against the drag. Both negative velocity and positive
 * distance advance. The round is clamped to the valid range and its offset to maxValue, then
 * animated with a linear tween only when it differs from the current offset.
 */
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
    // Example: with a 400 px viewport the threshold is 140 px. A drag from 0 to 150 near round 0,
    // released slower than the fling threshold, moves to round 1.
    val dragDistance = (currentScrollX - dragStartScrollX).toFloat()
    val dragThreshold = viewportWidth * PHONE_DRAG_ADVANCE_FRACTION
    // A fast fling or a long enough drag moves by one round; otherwise settle on the nearest one.
    val targetRound = when {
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
            tween(durationMillis = PHONE_SNAP_DURATION_MS, easing = LinearEasing)
        )
    }
    // Fires whenever the target is the last round, including when the offset already matched and
    // no animation ran. The callback is read from the State at this point, so the latest one is
    // used.
    if (targetRound == bracket.rounds.lastIndex) {
        onLastRoundReached.value?.invoke()
    }
}

/**
 * Scroll offset that shows the given round, as PhoneBracketScreen's snapXFor: a round starts at
 * its column, the last round is centered in the viewport.
 */
private fun phoneBracketScreenSnapXFor(
    bracket: Bracket,
    roundWidth: Int,
    viewportWidth: Int,
    roundSpacing: Int,
    contentPadding: Int,
    roundIndex: Int,
): Int {
    // Example: 300 px rounds with 20 px spacing, 16 px padding and a 400 px viewport. In a
    // four-round bracket, round 2 starts at 640. The last round, 3, starts at 960 and gives 16 +
    // 960 + 150 − 200 = 926, which centers its column. Here the stride includes the spacing and
    // centering uses roundWidth.
    val roundX = roundIndex * (roundWidth + roundSpacing)
    if (roundIndex == bracket.rounds.lastIndex) {
        return (contentPadding + roundX + roundWidth / 2 - viewportWidth / 2).coerceAtLeast(0)
    }
    return roundX.coerceAtLeast(0)
}

/**
 * Round whose snap offset is closest to [scrollX], compared at the reachable (clamped) offset; on
 * a tie the earlier round wins.
 */
private fun phoneBracketScreenNearestRoundForScrollX(
    bracket: Bracket,
    scrollState: ScrollState,
    roundWidth: Int,
    viewportWidth: Int,
    roundSpacing: Int,
    contentPadding: Int,
    scrollX: Int,
): Int =
    bracket.rounds.indices.minByOrNull {
        // An empty bracket has no minimum and falls back to 0.
        abs(
            phoneBracketScreenSnapXFor(bracket, roundWidth, viewportWidth, roundSpacing, contentPadding, it)
                .coerceAtMost(scrollState.maxValue) - scrollX
        )
    } ?: 0

/**
 * Free two-axis panning for the Bracket layout. One pointer block moves both scroll states with
 * the finger and, on release, starts a decaying fling from the tracked velocity. The velocity
 * tracker and the fling job live for the whole pointerInput block, so each new touch sees the
 * previous fling.
 */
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
                var flingJob: Job? = null
                // Free two-axis panning with a decaying fling on release.
                awaitEachGesture {
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // Cancelling here stops the previous fling as soon as a finger lands, so the
                    // fling and the new drag never move the scroll at the same time.
                    flingJob?.cancel()
                    velocityTracker.resetTracking()
                    velocityTracker.addPosition(down.uptimeMillis, down.position)
                    while (true) {
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        val delta = change.positionChange()
                        // The scroll moves opposite to the finger on both axes. Each change is
                        // consumed once it has been applied.
                        scrollStateX.dispatchRawDelta(-delta.x)
                        scrollStateY.dispatchRawDelta(-delta.y)
                        velocityTracker.addPosition(change.uptimeMillis, change.position)
                        change.consume()
                    }
                    // The velocity is in pixels per second. It is negated below because a finger
                    // moving in the positive direction lowers the scroll offsets.
                    val velocity = velocityTracker.calculateVelocity()
                    flingJob = coroutineScope.launch {
                        var previous = Offset.Zero
                        // The decay animates an offset starting at zero, and each frame dispatches
                        // only the change from the previous value. If the values run 0, (−30,
                        // −10), (−50, −16), the scroll states receive (−30, −10) and then (−20,
                        // −6).
                        AnimationState(
                            typeConverter = Offset.VectorConverter,
                            initialValue = Offset.Zero,
                            initialVelocityVector = AnimationVector(-velocity.x, -velocity.y),
                        ).animateDecay(exponentialDecay()) {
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

/**
 * Shared content for the Bracket layouts: cards and connectors in one box that scrolls on both
 * axes. The phone layout passes the viewport width, the final column width and the composed IDs.
 * The tablet layout leaves them at their defaults.
 */
@Composable
private fun BracketContent(
    bracket: Bracket,
    tracker: BracketPositionTracker,
    scrollStateX: ScrollState,
    scrollStateY: ScrollState,
    viewportWidthPx: Int = 0,
    finalColumnWidthPx: Int? = null,
    composedMatchupIds: Set<String> = emptySet(),
    phoneExitingRoundIndex: Int? = null,
    enableFade: Boolean = true,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null
) {
    val density = LocalDensity.current
    val colWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    // With the default viewport width of 0, the leading padding below is clamped to 0. A 400 px
    // viewport with a 368 px final column gives 16 px. That value goes to BracketLayout as
    // trailingSpacePx, and finalColumnWidthPx is passed on unchanged, even when null.
    val finalColWidthPx = finalColumnWidthPx ?: colWidthPx
    // Reading scrollStateX.value here recomposes this content on each horizontal scroll change, so
    // the scroll context always holds the current offset.
    val scrollCtx = ScrollContext(rawScrollPx = scrollStateX.value, columnWidthPx = colWidthPx)
    val totalRounds = bracket.rounds.size
    // Index of the round column nearest to the current horizontal scroll position.
    val centerRoundIdx by remember(scrollStateX, colWidthPx, totalRounds) {
        // Uses the same rounding formula as the phone layout. derivedStateOf re-evaluates on every
        // scroll change but triggers recomposition only when the index changes.
        derivedStateOf {
            ((scrollStateX.value + colWidthPx / 2) / colWidthPx).coerceIn(0, bracket.rounds.lastIndex)
        }
    }
    // Leading padding so the final column can sit centered in the viewport.
    val leadingPadPx = (viewportWidthPx / 2 - finalColWidthPx / 2).coerceAtLeast(0)

    Box(
        modifier = Modifier
            .horizontalScroll(scrollStateX)
            .verticalScroll(scrollStateY)
    ) {
        // The padding sits inside the scroll container. The connector canvas fills this padded box
        // and reads scrollStateX directly, not the scroll context.
        Box(Modifier.padding(BracketUIConstants.SCREEN_PADDING)) {
            BracketLayout(
                bracket = bracket,
                tracker = tracker,
                scroll = scrollCtx,
                composedMatchupIds = composedMatchupIds,
                trailingSpacePx = leadingPadPx,
                finalColumnWidthPx = finalColumnWidthPx,
                activeRoundIndex = centerRoundIdx,
                enableFade = enableFade,
                onMatchupClick = onMatchupClick,
                isMatchupClickable = isMatchupClickable
            )

            // Connector lines overlay, drawn after the cards.
            ConnectorCanvas(
                rounds = bracket.rounds,
                tracker = tracker,
                scrollStateX = scrollStateX,
                modifier = Modifier.fillMaxSize(),
                lineColor = ArrowheadTheme.colors.border
            )
        }
    }
}

/** Phone layout preview wrapped in [ArrowheadTheme]. */
@Preview(name = "BracketScreen phone", showBackground = true)
@Composable
private fun BracketScreenPhonePreview() {
    // Uses the size given by the preview host, so which layout appears depends on
    // TABLET_BREAKPOINT.
    val bracket = generateSampleBracketRef_R16Start()
    ArrowheadTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ArrowheadTheme.colors.surfaceSecondary,
        ) {
            BracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Fixed 1024 by 600 dp size. Whether the tablet layout appears still depends on where
 * TABLET_BREAKPOINT lies.
 */
@Preview(name = "BracketScreen tablet landscape", showBackground = true, widthDp = 1024, heightDp = 600)
@Composable
private fun BracketScreenTabletLandscapePreview() {
    val bracket = generateSampleBracketRef_R16Start()
    ArrowheadTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ArrowheadTheme.colors.surfaceSecondary,
        ) {
            BracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

// ─── Previews ────────────────────────────────────────────────────────────────

/** Tablet landscape preview of the default sample centered bracket */
@Preview(
    name = "Centered Bracket - Tablet Landscape Pre-Tournament",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketScreenTabletPreview() {
    val bracket = generateSampleCenteredBracket()
    // Theme is ArrowheadTheme under its import alias.
    Theme {
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

/** Tablet landscape preview of the sample centered bracket with the R16 active */
@Preview(
    name = "Centered Bracket - R16 League Phase",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketR16ActivePreview() {
    val bracket = generateSampleCenteredBracket_R16Active()
    Theme {
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}

/** Tablet landscape preview of the sample centered bracket after the tournament is over */
@Preview(
    name = "Centered Bracket - Tournament Complete",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true
)
@Composable
private fun CenteredBracketTournamentOverPreview() {
    val bracket = generateSampleCenteredBracket_TournamentOver()
    Theme {
        Surface(modifier = Modifier.fillMaxSize(), color = ArrowheadTheme.colors.surfaceSecondary) {
            CenteredBracketScreen(bracket = bracket, modifier = Modifier.fillMaxSize())
        }
    }
}
