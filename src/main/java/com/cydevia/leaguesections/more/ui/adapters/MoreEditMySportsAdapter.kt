/*
 * Backs an editable sport list whose rows can be reordered by dragging. Each row is a
 * MoreEditMySportsItemViewHolder that shares the adapter's click and drag-start listeners. A drag
 * reaches onItemMove, which swaps entries in place and reports the whole reordered list through
 * itemOrderChangedListener. Replacing list goes through DiffUtil only when both the old and the
 * new list exist.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.leaguesections.more.ui.model.ListItemOrderChangedListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.viewholders.MoreEditMySportsItemViewHolder
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter

import java.util.Collections

class MoreEditMySportsAdapter(
        private val startDragListener: OnStartDragListener,
        private val sportItemClickListener: MoreSportItemClickListener,
        private val itemOrderChangedListener: ListItemOrderChangedListener<MoreSportItemModel>
) : androidx.recyclerview.widget.RecyclerView.Adapter<MoreEditMySportsItemViewHolder>(), ItemTouchHelperAdapter {


    /**
     * If the old or new list is null there is nothing to diff against, so every row is redrawn;
     * otherwise DiffUtil computes row changes without move detection (false) and dispatches them.
     */
    var list: List<MoreSportItemModel>? = null
        set(newDataList) {
            val currentList = field
            if (currentList == null || newDataList == null) {
                field = newDataList
                notifyDataSetChanged()
            } else {
                // The field is set before dispatching so the insert and remove callbacks see the
                // new count from getItemCount.
                field = newDataList
                val diffCallback = GenericDiffCallback(currentList, newDataList)
                val diffResult = DiffUtil.calculateDiff(diffCallback, false)
                diffResult.dispatchUpdatesTo(this)
            }
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreEditMySportsItemViewHolder {
        return MoreEditMySportsItemViewHolder(parent, sportItemClickListener, startDragListener)
    }

    override fun getItemCount(): Int {
        return list?.count() ?: 0
    }

    override fun onBindViewHolder(holder: MoreEditMySportsItemViewHolder, position: Int) {
        val sportItem = getItem(position)
        sportItem?.let {
            holder.bind(sportItem)
        }
    }

    /**
     * Returns null for out-of-range positions instead of throwing; for example, position 5 with 5
     * items gives null.
     */
    private fun getItem(position: Int): MoreSportItemModel? {
        return if (position >= 0 && itemCount > position) list?.get(position) else null
    }


    override fun onItemMove(fromPos: Int, toPos: Int): Boolean {
        // Bail out if the source position is no longer valid.
        if (fromPos == RecyclerView.NO_POSITION) return false
        // Gives true only when a list is present; the list is changed in place, so the listener
        // receives that same reordered instance.
        val list = list?.let {
            Collections.swap(it, fromPos, toPos)
            notifyItemMoved(fromPos, toPos)
            // notify the listener so the listener can update its data accordingly
            itemOrderChangedListener.orderChanged(it)
            true
        }
        return list != null
    }

    override fun onItemDismiss(position: Int) {

    }

    override fun onItemCanMove(fromPos: Int): Boolean {

        return true
    }

    override fun onItemCanDropOver(fromPos: Int, toPos: Int): Boolean {

        return true
    }

    override fun onItemClearView(fromPos: Int) {
    }

}
