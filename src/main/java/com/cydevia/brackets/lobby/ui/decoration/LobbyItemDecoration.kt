/*
 * Draws bottom divider lines over chosen lobby rows and adds extra spacing around header, promo
 * and hide/show rows. RecyclerView calls getItemOffsets for each child during layout to reserve
 * that space, then calls onDrawOver after the children are drawn, so dividers sit on top of row
 * content. Both methods map a child view to its adapter position through the layout manager, then
 * to its view type, and do nothing if the layout manager or adapter is missing. The divider
 * drawable and one reused Rect are the only state kept between calls.
 */
package com.cydevia.brackets.lobby.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.viewholder.BracketsBpcPromoViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsBpmPromoViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsHeaderViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.BracketsLockNoticeViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.ClickableHeaderViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.HideShowPoolsViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolEntryPostSelectionSundayViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolEntryPreSelectionSundayViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * Adds horizontal divider lines to items in the bracket lobby list to visually
 * separate them.
 */
class LobbyItemDecoration(context : Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once at construction, so a missing drawable makes the constructor throw
     * IllegalStateException instead of failing later while drawing.
     */
    private val divider : Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: throw IllegalStateException("Unable to load lobby item decoration resource")

    /**
     * Scratch rect that getDecoratedBoundsWithMargins refills for each child, so no Rect is
     * allocated per draw pass.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        for(i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val child_pos = layoutManager.getPosition(child)
            // A child without an adapter position gets no divider.
            if(child_pos == RecyclerView.NO_POSITION) { continue }
            val child_view_type = adapter.getItemViewType(child_pos)
            if(child_view_type == RecyclerView.INVALID_TYPE) { continue }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            if (child_view_type == ClickableHeaderViewHolder.type
                || child_view_type == BracketsLockNoticeViewHolder.type) {
                // The divider hugs the bottom edge of the bounds, which include margins and
                // offsets, and is shifted by translationY so it moves with rows during item
                // animations; e.g. bottom 300, translationY 12.4 and a 2px divider give top 310
                // and bottom 312.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(child.left, top, child.right, bottom)
                divider.draw(canvas)
            } else if (child_view_type == PoolEntryPreSelectionSundayViewHolder.type
                || child_view_type == PoolEntryPostSelectionSundayViewHolder.type) {
                // Stays -1 when this row is the last item, so the final pool entry falls through
                // to the full-width divider.
                var next_view_type = -1
                if (child_pos < adapter.itemCount - 1) {
                    next_view_type = adapter.getItemViewType(child_pos + 1)
                }
                // Between two consecutive pool entries the divider starts at the entry indent; the
                // last entry of a run gets a full-width line that closes the group.
                if (next_view_type == PoolEntryPreSelectionSundayViewHolder.type
                        || next_view_type == PoolEntryPostSelectionSundayViewHolder.type) {
                    val bottom = mBounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight
                    val left = child.left + SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.lobby_entry_indent_margin)
                    divider.setBounds(left, top, child.right, bottom)
                    divider.draw(canvas)
                } else {
                    val bottom = mBounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight
                    divider.setBounds(child.left, top, child.right, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val pos = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Positions outside the adapter's range leave outRect unchanged, so the row gets no extra
        // offset.
        if((pos == RecyclerView.NO_POSITION) || itemCount <= 0 || pos > itemCount - 1) { return }
        val viewType = adapter.getItemViewType(pos)

        // A clickable header gets a top gap except at position 0, which keeps the first row flush
        // with the top of the list.
        if(pos != 0 && viewType == ClickableHeaderViewHolder.type) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
        }
        if(viewType == BracketsHeaderViewHolder.type) {
            outRect.set(0, 0, 0, view.context.resources.getDimension(R.dimen.spacing_50).toInt())
        }
        if(viewType == BracketsBpcPromoViewHolder.type) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_100).toInt(),
                    0, view.context.resources.getDimension(R.dimen.spacing_50).toInt())
        }
        if(viewType == HideShowPoolsViewHolder.type) {
            outRect.set(0, 0, 0, view.context.resources.getDimension(R.dimen.spacing_50).toInt())
        }
        if(viewType == BracketsBpmPromoViewHolder.type) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(),
                    0, view.context.resources.getDimension(R.dimen.spacing_100).toInt())
        }
    }
}
