/*
 * Passes ItemTouchHelper drag events to an ItemTouchHelperAdapter by adapter position.
 * getMovementFlags asks whether a row may move at all. canDropOver and onMove ask about each
 * target it passes. clearView reports the end of a drag to the row and then to the adapter.
 */
package com.cydevia.sportcaster

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.cydevia.sportcaster.adapters.ItemTouchHelperViewHolder

/**
 * Long-press drag of picks up and down the list. The adapter decides which rows move and where
 * they may drop; rows that implement ItemTouchHelperViewHolder are told when the drag starts and
 * ends.
 */
class PicksItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only up and down drags are offered, and only for rows the adapter allows. The swipe
        // directions are always 0.
        val dragFlags = if (adapter.onItemCanMove(viewHolder.bindingAdapterPosition)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * Positions are passed on without checks, so the adapter may receive RecyclerView.NO_POSITION
     * (-1) for a row that is being rebound.
     */
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemCanDropOver(current.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle call is skipped here; a row learns that its drag has ended through clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super runs first to reset the row's view. Then the row is told, and after it the
        // adapter.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
        adapter.onItemClearView(viewHolder.bindingAdapterPosition)
    }
}
