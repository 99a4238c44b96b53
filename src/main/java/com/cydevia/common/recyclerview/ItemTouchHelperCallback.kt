package com.cydevia.common.recyclerview

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.cydevia.sportcaster.adapters.ItemTouchHelperViewHolder
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

/**
 * View alpha runs from 0 to 1, so 1.0 is fully opaque.
 */
private const val ALPHA_FULL = 1.0f

/**
 * Moves the adapter's rows up and down by drag; with [isSwipeEnabled], a sideways swipe dismisses a
 * row, fading it as it leaves. The adapter decides which rows move and where they may drop.
 */
class ItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val isSwipeEnabled: Boolean,
) : ItemTouchHelper.Callback() {

    /**
     * When set, a row dragged past the list's edge scrolls the list by up to this many pixels a
     * frame, in step with how far past the edge it is; otherwise ItemTouchHelper's own speed.
     */
    private var interpolationScrollMultiplier: Int? = null

    fun setInterpolationScrollMultiplier(multiplier: Int) {
        interpolationScrollMultiplier = multiplier
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val dragFlags = if (adapter.onItemCanMove(position)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeFlags = if (isSwipeEnabled) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemCanDropOver(current.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long,
    ): Int {
        val multiplier = interpolationScrollMultiplier
            ?: return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)
        val direction = sign(viewSizeOutOfBounds.toFloat()).toInt()
        val outOfBoundsRatio = min(1f, abs(viewSizeOutOfBounds).toFloat() / viewSize)
        val scroll = (direction * multiplier * outOfBoundsRatio).toInt()
        // Never stall while the row is past the edge.
        return if (scroll == 0) direction else scroll
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean,
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The row fades out as it slides away: half its width gone leaves it half transparent.
            viewHolder.itemView.alpha = ALPHA_FULL - abs(dX) / viewHolder.itemView.width.toFloat()
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = ALPHA_FULL
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
        adapter.onItemClearView(viewHolder.bindingAdapterPosition)
    }
}
