package com.cydevia.bracket.ui

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.cydevia.bracket.model.CenteredBracket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.Matchup

private val CENTER_MAGNETIC_SNAP_RADIUS = 120.dp

private val MAX_CENTER_COLUMN_WIDTH = 420.dp

// Content of the tablet centered bracket: snaps horizontally to the active column,
// centers its round vertically and fades in once positioned.

@Composable
internal fun BoxWithConstraintsScope.TabletCenteredBracketScreenContent(
    density: Density,
    bracket: CenteredBracket,
    hScrollState: ScrollState,
    posTracker: BracketPositionTracker,
    vScrollState: ScrollState,
    gapPx: Int,
    screenPaddingPx: Int,
    zoomState: State<(() -> Unit)?>,
    scope: CoroutineScope,
    onMatchupClick: ((Matchup) -> Unit)?,
    isMatchupClickable: ((Matchup) -> Boolean)?,
) {
    // Column mapping:
    //   col 0..roundCount-1 = left rounds, col roundCount = center, col >roundCount = right rounds
    fun snapScrollXForCol(
        roundCount: Int,
        gapsPx: Int,
        colWidthPx: Int,
        colSpacingPx: Int,
        gapPx: Int,
        phoneWidthPx: Int,
        col: Int,
    ): Int {
        val centerX = if (col == roundCount) {
            // The center column starts after all left columns (gapsPx), and its midpoint is half
            // its own width further.
            gapsPx + colWidthPx / 2 + colSpacingPx
        } else {
            col * gapPx + gapPx / 2 + colSpacingPx + if (col > roundCount) colWidthPx - gapPx else 0
        }
        // Clamped because scroll offsets cannot be negative. With gapPx 200, padding 16 and width
        // 800, column 0 has center 116, and 116 - 400 is clamped to 0.
        return (centerX - phoneWidthPx / 2).coerceAtLeast(0)
    }

    val screenHeightPx = with(density) { maxHeight.roundToPx() }
    val availableWidthPx = with(density) { maxWidth.roundToPx() }

    val roundCount = bracket.leftRounds.size
    // With no active column, the center column is used.
    val colIdx = bracket.activeColumnIndex ?: roundCount
    val gapsPx = roundCount * gapPx

    // Center column width: screen width minus one side column on each side,
    // clamped between one side column and MAX_CENTER_COLUMN_WIDTH.
    val maxWidthPx = with(density) { MAX_CENTER_COLUMN_WIDTH.roundToPx() }
    // With width 1000 and gapPx 200 this gives 600, capped at 420dp in pixels. With width 300 it
    // gives -100, raised to 200.
    val colWidth = ((availableWidthPx - gapPx * 2).coerceAtLeast(gapPx).coerceAtMost(maxWidthPx))

    val snapX = snapScrollXForCol(roundCount, gapsPx, colWidth, screenPaddingPx, gapPx, availableWidthPx, colIdx)

    // Scrolls vertically so the round of the given column is centered.
    suspend fun centerOnRound(col: Int, animate: Boolean = true) =
        centerOnRoundY(col, bracket, posTracker, vScrollState, screenHeightPx, screenPaddingPx, animate)

    /**
     * Flings horizontally, stopping early once inside the magnetic radius of [snapX],
     * and springs to [snapX] if the scroll ended close enough to it.
     */
    suspend fun flingAndMaybeSnapToCenter(velX: Float) {
        val magneticRadiusPx = with(density) { CENTER_MAGNETIC_SNAP_RADIUS.roundToPx() }
        var lastVal = 0f
        // The decay runs from 0 with the negated finger velocity, matching the negated drag
        // deltas, and each frame scrolls only by the change since the previous frame.
        AnimationState(0f, -velX).animateDecay(exponentialDecay(frictionMultiplier = 1.5f)) {
            val delta = value - lastVal
            val consumed = hScrollState.dispatchRawDelta(delta)
            lastVal = value
            // The fling stops once a scroll edge stops accepting the full delta, or once the
            // scroll enters the magnetic radius of snapX.
            if (abs(consumed) < abs(delta) || abs(hScrollState.value - snapX) <= magneticRadiusPx) {
                cancelAnimation()
            }
        }
        // A fling that stopped outside the radius, for example at an edge, stays where it ended
        // without springing.
        if (abs(hScrollState.value - snapX) <= magneticRadiusPx) {
            hScrollState.animateScrollTo(snapX, spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow,
            ))
        }
        // Notify when the scroll ended near the center column.
        val finalCenterX = snapScrollXForCol(roundCount, gapsPx, colWidth, screenPaddingPx, gapPx, availableWidthPx, roundCount)
        // This checks against the center column, not snapX, so the zoom callback fires only when
        // the fling ends near the center.
        if (abs(hScrollState.value - finalCenterX) <= magneticRadiusPx) {
            zoomState.value?.invoke()
        }
    }

    // The bracket stays invisible until the first scroll has placed it, which hides the initial
    // jump.
    var isSnapped by remember { mutableStateOf(false) }

    // Jump to the active column once, then reveal the bracket.
    LaunchedEffect(Unit) {
        // This runs once per composition entry. Later changes to snapX do not scroll again.
        hScrollState.scrollTo(snapX)
        centerOnRound(colIdx, animate = false)
        isSnapped = true
        if (colIdx == roundCount) {
            zoomState.value?.invoke()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(if (isSnapped) 1f else 0f)
            .pointerInput(snapX, colWidth, availableWidthPx, scope) {
                val velocityTracker = VelocityTracker()

                detectDragGestures(
                    onDragStart = {
                        scope.launch { hScrollState.stopScroll() }
                        scope.launch { vScrollState.stopScroll() }
                        velocityTracker.resetTracking()
                    },
                    onDragEnd = {
                        val velX = velocityTracker.calculateVelocity().x
                        scope.launch { flingAndMaybeSnapToCenter(velX) }
                    },
                ) { change, dragAmount ->
                    velocityTracker.addPointerInputChange(change)
                    // The change is consumed so that no other handler scrolls it as well.
                    change.consume()
                    // Direct finger tracking on both axes.
                    hScrollState.dispatchRawDelta(-dragAmount.x)
                    // Vertical movement follows the finger only. Flinging and snapping happen on
                    // the horizontal axis alone.
                    vScrollState.dispatchRawDelta(-dragAmount.y)
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        CenteredBracketContent(
            bracket            = bracket,
            tracker            = posTracker,
            scrollStateX       = hScrollState,
            scrollStateY       = vScrollState,
            centerColumnWidthPx = colWidth,
            onMatchupClick     = onMatchupClick,
            isMatchupClickable = isMatchupClickable,
        )
    }
}

/**
 * The phone bracket view. Lays out [bracket] inside a [BoxWithConstraints], using two
 * remembered scroll states and a [BracketPositionTracker] to follow the card positions.
 */
@Composable
internal fun PhoneBracketScreen(
    bracket: Bracket,
    modifier: Modifier = Modifier,
    onMatchupClick: ((Matchup) -> Unit)? = null,
    isMatchupClickable: ((Matchup) -> Boolean)? = null,
    onFinalCardCentered: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // remember keeps a single tracker across recompositions, so recorded card positions are not
    // lost on each redraw.
    val tracker = remember { BracketPositionTracker() }
    val horizontalScrollState = rememberScrollState()
    val verticalScrollState = rememberScrollState()
    // rememberUpdatedState always yields the latest onFinalCardCentered, so a long-running effect
    // or scroll coroutine calls the newest lambda without restarting when the caller passes a new
    // one.
    val currentOnFinalCardCentered = rememberUpdatedState(onFinalCardCentered)
    val density = LocalDensity.current
    // Rounded to whole pixels for scroll math; these values follow LocalDensity when it changes.
    val columnWidthPx = with(density) { BracketUIConstants.COLUMN_WIDTH.roundToPx() }
    val screenPaddingPx = with(density) { BracketUIConstants.SCREEN_PADDING.roundToPx() }
    // 700dp expressed in pixels for the current density.
    val thresholdPx = density.density * 700f

    BoxWithConstraints(modifier = modifier) {
        // Lays out the bracket from the values captured above: the padding and column width in
        // pixels, both scroll states, the position tracker, the 700dp threshold and the click
        // callbacks. Once a scroll settles on the last round, the final card is centered.
        PhoneBracketScreen(
            bracket = bracket,
            horizontalScrollState = horizontalScrollState,
            verticalScrollState = verticalScrollState,
            bracketPositionTracker = tracker,
            horizontalPadding = screenPaddingPx,
            columnWidth = columnWidthPx,
            flingVelocityThreshold = thresholdPx,
            onMatchupClick = onMatchupClick,
            isMatchupClickable = isMatchupClickable,
            onScrollSettled = {
                val roundIndex = (horizontalScrollState.value + columnWidthPx / 2) / columnWidthPx
                if (roundIndex >= bracket.rounds.lastIndex) {
                    currentOnFinalCardCentered.value?.invoke()
                }
            },
        )
    }
}
