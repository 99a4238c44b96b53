package com.cydevia.common.commentsv2.ui

import android.os.Build
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

private const val DISMISS_FLING_PROJECTION_SECONDS = 0.15f

private const val TOP_ANIMATION_MS = 250

private val BOARD_DRAG_FLOOR = 120.dp

private val BOARD_DISMISS_HEIGHT = 240.dp

/**
 * Bottom-sheet shell for the comments board. Owns:
 * - height resize via drag (handle + content nested scroll), with animation disabled during gestures
 * - fling-to-dismiss projection check
 * - keyboard-aware top (the board rises to the top inset while the IME is visible)
 * - outside-tap dismiss surface
 *
 * Board content is delivered through the [content] slot.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ResizableCommentsBoard(
    defaultTopOffsetPx: Int,
    storedHeightFraction: Float?,
    onHeightFractionChanged: (Float) -> Unit,
    onDismissRequest: () -> Unit,
    canDragFromContent: Boolean,
    canDismissOnOutsideTap: Boolean,
    onBoardTopChanged: (Float) -> Unit,
    cornerRadius: Dp,
    // `isAtTop` tells whether the board currently reaches the top inset.
    // `modifier` pads the content so it stays below the status bar.
    content: @Composable (isAtTop: Boolean, modifier: Modifier) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val focusManager = LocalFocusManager.current
        val isEdgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

        val statusBarTopPx = WindowInsets.statusBars.getTop(density).toFloat()
        val screenHeightPx = constraints.maxHeight.toFloat()
        // Edge-to-edge lets the board extend behind the status bar.
        val topInsetPx = if (isEdgeToEdge) 0f else statusBarTopPx
        val maxHeightPx = screenHeightPx - topInsetPx

        val boardHeightDragFloorPx = with(density) { BOARD_DRAG_FLOOR.toPx() }
        val boardHeightDismissPx = with(density) { BOARD_DISMISS_HEIGHT.toPx() }
        // `coerceAtMost` runs last, so on a window shorter than the dismiss height the board is
        // capped at the full height.
        val defaultBoardHeightPx = (screenHeightPx - defaultTopOffsetPx)
            .coerceAtLeast(boardHeightDismissPx)
            .coerceAtMost(maxHeightPx)

        // Fraction of `maxHeightPx` the board opens at: the stored fraction
        // when there is one, otherwise the default height.
        val openingFraction: () -> Float = {
            val openingHeightPx = if (storedHeightFraction != null) {
                (storedHeightFraction * maxHeightPx)
                    .coerceAtLeast(boardHeightDismissPx)
                    .coerceAtMost(maxHeightPx)
            } else {
                defaultBoardHeightPx
            }
            openingHeightPx / maxHeightPx
        }
        // `NaN` marks a fraction that is not yet initialized, since the
        // measured height may still be 0 on the first composition.
        var userHeightFraction by rememberSaveable {
            // A fraction rather than pixels is saved, so the board keeps its relative height when
            // the window size changes.
            mutableFloatStateOf(
                if (maxHeightPx > 0f) openingFraction() else Float.NaN
            )
        }
        // The drag floor here is lower than the dismiss height used at opening. A drag can go
        // below the dismiss height, which the release check then handles.
        val rememberedBoardHeightPx = {
            if (userHeightFraction.isNaN()) {
                defaultBoardHeightPx
            } else {
                (userHeightFraction * maxHeightPx)
                    .coerceAtMost(maxHeightPx)
                    .coerceAtLeast(boardHeightDragFloorPx)
            }
        }
        // Whether the user is currently dragging the board. While true the
        // top edge follows the finger without animation.
        var isGestureActive by remember { mutableStateOf(false) }
        // Drop any stale drag state when content drag is turned off.
        LaunchedEffect(canDragFromContent) {
            if (!canDragFromContent) {
                isGestureActive = false
            }
        }
        val targetBoardHeightPx = rememberedBoardHeightPx()
        // Initializes the fraction once a measured height is available.
        LaunchedEffect(maxHeightPx) {
            if (userHeightFraction.isNaN() && maxHeightPx > 0f) {
                userHeightFraction = openingFraction()
            }
        }

        val imeBottom = WindowInsets.ime.getBottom(density)
        val imeAnimationBottom = WindowInsets.imeAnimationTarget.getBottom(density)
        // Taking the larger of the current and target insets raises the board as soon as the
        // keyboard starts opening and keeps it up until the keyboard has fully closed.
        val keyboardBottomInsetPx = maxOf(imeBottom, imeAnimationBottom)
        val isKeyboardOccupyingWindow = keyboardBottomInsetPx > 0

        val draggedBoardTopPx = screenHeightPx - targetBoardHeightPx
        // While the keyboard is shown the board rests at the top inset.
        val targetBoardTopPx = if (isKeyboardOccupyingWindow) {
            topInsetPx
        } else {
            draggedBoardTopPx
        }
        val topAnimationSpec: AnimationSpec<Float> = if (isGestureActive) {
            // Instant snap so the board stays at the finger line.
            snap()
        } else {
            tween(durationMillis = TOP_ANIMATION_MS)
        }
        val animatedTopPx by animateFloatAsState(
            targetValue = targetBoardTopPx,
            animationSpec = topAnimationSpec,
            label = "commentsBoardTop",
        )
        // During a drag the animation is bypassed so the top edge tracks the
        // finger exactly.
        val boardTopPx = if (isGestureActive) draggedBoardTopPx else animatedTopPx
        val observedToolbarHeight = (screenHeightPx - boardTopPx).coerceAtLeast(0f)
        // The 1px tolerance absorbs float rounding from the animation.
        val isBoardAtTop = boardTopPx <= topInsetPx + 1f

        // This runs after every successful composition, including each animation frame.
        SideEffect { onBoardTopChanged(boardTopPx) }

        // Single drag pipeline shared by the handle (via `draggable`) and the
        // content list (via `nestedScroll`). Returns the consumed delta.
        val applyDragDelta: (Float) -> Float = applyDrag@{ rawDelta ->
            val visibleHeightBeforePx = rememberedBoardHeightPx()
            val visibleHeightAfterPx = (
                visibleHeightBeforePx - rawDelta
                ).coerceAtMost(maxHeightPx).coerceAtLeast(boardHeightDragFloorPx)
            // A clamped delta consumes nothing and leaves `isGestureActive` untouched. Pushing
            // past the floor or the full height therefore neither starts a gesture nor takes
            // scroll from the list.
            if (visibleHeightAfterPx == visibleHeightBeforePx) return@applyDrag 0f

            isGestureActive = true
            userHeightFraction = visibleHeightAfterPx / maxHeightPx
            // This is the consumed delta in the caller's sign. Dragging down by 50px at a height
            // of 800px gives 750px and returns 50.
            visibleHeightBeforePx - visibleHeightAfterPx
        }

        // The only decision on release: project the current height forward by
        // `DISMISS_FLING_PROJECTION_SECONDS` at the fling velocity (downward is
        // positive). Below the dismiss height the board is dismissed, otherwise
        // the fraction is reported for persisting.
        val onGestureEnd: (velocityY: Float) -> Unit = { velocityY ->
            val wasGestureActive = isGestureActive
            isGestureActive = false
            if (wasGestureActive) {
                // Velocity is positive downward, so negating it gives the rate of height growth.
                // At density 1, a 300px board flung down at 1000px/s projects to 300 - 150 = 150,
                // below 240, and is dismissed.
                val flingDirection = -velocityY
                val projectedPositionPx =
                    rememberedBoardHeightPx() + flingDirection * DISMISS_FLING_PROJECTION_SECONDS
                // With zero velocity this compares the current height itself. A board left between
                // the drag floor and the dismiss height is dismissed on release.
                if (projectedPositionPx < boardHeightDismissPx) {
                    onDismissRequest()
                } else {
                    onHeightFractionChanged(userHeightFraction)
                }
            }
        }

        // At the top in edge-to-edge mode the board fills the screen edge, so its corners are
        // square.
        val boardShape = if (isEdgeToEdge && isBoardAtTop) {
            RectangleShape
        } else {
            RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
        }

        // Nested-scroll forwarder: when the inner list is at its top and the
        // user keeps dragging down, the leftover delta resizes the board, and
        // the fling runs the dismiss/settle decision.
        val applyDragState = rememberUpdatedState(applyDragDelta)
        val onGestureEndState = rememberUpdatedState(onGestureEnd)
        // The connection is created once. It reads the current lambdas through the updated states
        // because those lambdas are rebuilt each composition with fresh sizes.
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Only finger drags resize the board. Fling momentum reaching the top of the
                    // list passes through.
                    if (source != NestedScrollSource.UserInput) return Offset.Zero
                    // Positive `y` is downward movement the list could not use because it is
                    // already at its top. Upward leftovers never grow the board from content.
                    if (available.y <= 0f) return Offset.Zero
                    val leftover = applyDragState.value(available.y)
                    return Offset(0f, leftover)
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    onGestureEndState.value(available.y)
                    // Nothing is consumed, so the list still receives the full fling velocity.
                    return Velocity.Zero
                }
            }
        }

        val boardDragState = rememberDraggableState { delta -> applyDragDelta(delta) }

        // Outside-tap dismiss area above the board, without ripple.
        if (canDismissOnOutsideTap) {
            val closeContentDescription = stringResource(R.string.close)
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(with(density) { boardTopPx.coerceAtLeast(0f).toDp() })
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismissRequest,
                    )
                    .semantics { contentDescription = closeContentDescription },
            )
        }

        // Board surface. Dragging it resizes the board; a drag start clears
        // focus while the keyboard is shown.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(with(density) { observedToolbarHeight.toDp() })
                .then(
                    if (canDragFromContent) {
                        // Without this, only drags on the surface outside the scrolling content
                        // resize the board.
                        Modifier.nestedScroll(nestedScrollConnection)
                    } else {
                        Modifier
                    }
                )
                .draggable(
                    state = boardDragState,
                    orientation = Orientation.Vertical,
                    onDragStarted = { if (isKeyboardOccupyingWindow) focusManager.clearFocus() },
                    onDragStopped = { velocity -> onGestureEnd(velocity) },
                ),
            shape = boardShape,
            color = ArrowheadTheme.colors.surfacePrimary,
        ) {
            // Pads the content by the part of the status bar the board covers.
            val contentTopPaddingPx = (statusBarTopPx - boardTopPx).coerceAtLeast(0f)
            content(
                isBoardAtTop,
                Modifier.padding(top = with(density) { contentTopPaddingPx.toDp() }),
            )
        }
    }
}
