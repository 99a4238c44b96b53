/*
 * Shows a golf cup round header: a rounded chip with the selected round, which opens a popup list
 * of rounds, and a match-format label when one resolves. The Compose content reads a
 * snapshot-state model, so nothing is drawn until bind supplies a model and listener, and each
 * later bind redraws it. The touch handlers share the pointer and drag fields. Once a finger moves
 * vertically past the touch slop, they take the gesture from the chip and pass the movement to a
 * nested scrolling parent. Dragging the header can therefore scroll an enclosing container.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.eventdetails.v2.golf.ui.model.CupRoundHeaderUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRound
import com.cydevia.eventdetails.v2.golf.ui.model.GolfCupRoundSelectedListener
import com.cysario.sclib.R
import kotlin.math.abs
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class CupRoundHeaderView : AbstractComposeView {

    private val touchSlop: Int
    private var isBeingDragged = false
    private var lastMotionY = 0f
    /**
     * Minus one means no pointer is being tracked; endDrag restores it.
     */
    private var activePointerId = -1
    /**
     * Reused output arrays for the nested-scroll dispatch calls; index 1 holds the vertical
     * component.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private var onRoundSelected: GolfCupRoundSelectedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Disposes the composition only when the view-tree lifecycle is destroyed, not on window
        // detach, so the content survives detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Without this, the nested scroll start and dispatch calls below do nothing, and the
        // parent never sees the drag.
        isNestedScrollingEnabled = true
    }

    /**
     * Returns true only after a vertical move passes the slop. Taps and small jitters still reach
     * the clickable chip, while real drags are taken over and delivered to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = false
                activePointerId = ev.getPointerId(0)
                lastMotionY = ev.y
                // The scroll is started on down so a nested scrolling parent is already engaged
                // when the first moves arrive.
                startNestedScroll(SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex >= 0) {
                    val y = ev.getY(pointerIndex)
                    val dy = y - lastMotionY
                    // Example: down at y=100 with a slop of 8; a move to 109 gives dy=9, so the
                    // drag starts and the parent is asked to stop intercepting.
                    if (abs(dy) > touchSlop) {
                        isBeingDragged = true
                        lastMotionY = y
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endDrag()
            }
        }
        return isBeingDragged
    }

    // Vertical drags are forwarded to the nested scrolling parent.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastMotionY = event.y
                startNestedScroll(SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                // If the tracked pointer is gone, the event is still consumed but nothing is
                // scrolled.
                if (pointerIndex < 0) return true
                val y = event.getY(pointerIndex)
                // Positive when the finger moves up, following the scroll convention that positive
                // dy scrolls content forward.
                var deltaY = (lastMotionY - y).toInt()
                if (!isBeingDragged) {
                    if (abs(deltaY) > touchSlop) {
                        isBeingDragged = true
                        // Removes the slop so the first scroll step does not jump. Example:
                        // lastMotionY 100, y 88 gives deltaY 12; with a slop of 8 only 4 is
                        // dispatched.
                        deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (isBeingDragged) {
                    lastMotionY = y
                    // The parent may consume part of the delta first. lastMotionY is shifted by
                    // however far this view moved on screen, so the next delta stays in steady
                    // coordinates.
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1]
                        lastMotionY -= scrollOffset[1]
                    }
                    // This view consumes nothing itself, so the whole remainder goes to the parent
                    // as unconsumed.
                    if (dispatchNestedScroll(0, 0, 0, deltaY, scrollOffset)) {
                        lastMotionY -= scrollOffset[1]
                    }
                }
            }
            // When the tracked finger lifts, tracking moves to the pointer at index 1 if index 0
            // lifted, otherwise to index 0. Resetting lastMotionY to that finger avoids a jump.
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastMotionY = event.getY(newPointerIndex)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endDrag()
            }
        }
        // Always true, so after a down this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Shared by both handlers on up or cancel; clears the drag so the next down starts fresh.
     */
    private fun endDrag() {
        isBeingDragged = false
        activePointerId = -1
        stopNestedScroll()
    }

    /**
     * Snapshot state, so assigning it in bind recomposes Content; while null, Content draws
     * nothing.
     */
    private var model: CupRoundHeaderUiModel? by mutableStateOf(null)

    @Composable
    override fun Content() {
        ArrowheadTheme {
            model?.let { m ->
                val onClick = remember(this, m) { { showRoundPicker(m.rounds) } }
                CupRoundHeaderContent(model = m, onDropdownClicked = onClick)
            }
        }
    }

    private fun showRoundPicker(rounds: List<GolfCupRound>) {
        // Labels use the same format string as the chip, and keep the order of rounds so a clicked
        // position maps straight back to its round.
        val roundNames = rounds.map { round ->
            context.getString(R.string.golf_cup_round_selection_tag, round.roundNumber.toString())
        }
        val listPopupWindow = ListPopupWindow(context).apply {
            anchorView = this@CupRoundHeaderView
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, roundNames))
            // Matches the outer row's horizontal padding, so the popup lines up with the chip's
            // left edge.
            horizontalOffset = resources.getDimensionPixelSize(R.dimen.spacing_100)
            isModal = true
            setOnItemClickListener { _, _, position, _ ->
                onRoundSelected?.roundSelected(rounds[position])
                dismiss()
            }
        }
        listPopupWindow.show()
    }

    /**
     * Can be called again at any time; the latest model and listener replace the earlier ones.
     */
    fun bind(model: CupRoundHeaderUiModel, onRoundSelected: GolfCupRoundSelectedListener) {
        this.model = model
        this.onRoundSelected = onRoundSelected
    }
}

/**
 * Stateless layout: the chip sits at the start and the format label at the end, pushed apart by
 * SpaceBetween.
 */
@Composable
private fun CupRoundHeaderContent(
    model: CupRoundHeaderUiModel,
    onDropdownClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.surfacePrimary)
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_100),
                vertical = dimensionResource(R.dimen.spacing_75)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping before clickable keeps the ripple inside the rounded border.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.border_radius_8)))
                .border(
                    1.dp,
                    ArrowheadTheme.colors.border,
                    RoundedCornerShape(dimensionResource(R.dimen.border_radius_8))
                )
                .clickable { onDropdownClicked() }
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_100),
                    vertical = dimensionResource(R.dimen.spacing_50)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(
                    R.string.golf_cup_round_selection_tag,
                    model.selectedRound.roundNumber
                ),
                color = ArrowheadTheme.colors.textSecondary,
                style = ArrowheadTheme.typography.formEntry
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_75)))
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ArrowheadTheme.colors.iconPrimary
            )
        }
        // The format label is drawn only when from returns a value with a non-null displayNameRes;
        // otherwise the row holds just the chip.
        GolfCupMatchFormat.from(model.selectedRound.roundFormat)?.displayNameRes?.let { matchFormatRes ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.golf_cup_round_format_tag),
                    color = ArrowheadTheme.colors.textPrimary,
                    style = ArrowheadTheme.typography.caption1
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_50)))
                Text(
                    text = stringResource(matchFormatRes),
                    color = ArrowheadTheme.colors.textSecondary,
                    style = ArrowheadTheme.typography.caption1
                )
            }
        }
    }
}
