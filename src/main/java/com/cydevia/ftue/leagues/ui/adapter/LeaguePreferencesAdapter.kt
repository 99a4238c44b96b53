/*
 * Shows the league preferences list, made of draggable, hidden, header and note rows, and lets the
 * item touch helper reorder draggable rows. Each row's view type is its view holder's type, which
 * onCreateViewHolder maps back to a holder. Moves change dataList's items in place and notify the
 * view; when a drag's view is cleared, the drag listener is told, so its owner can read the new
 * order from dataList.
 */
package com.cydevia.ftue.leagues.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.recyclerview.DragListener
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesDataList
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesDraggableItem
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesHeader
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesHiddenItem
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesNote
import com.cydevia.ftue.leagues.ui.model.OnLeagueHideShowListener
import com.cydevia.ftue.leagues.ui.viewholder.LeaguePreferencesDraggableViewHolder
import com.cydevia.ftue.leagues.ui.viewholder.LeaguePreferencesHeaderViewHolder
import com.cydevia.ftue.leagues.ui.viewholder.LeaguePreferencesHiddenViewHolder
import com.cydevia.ftue.leagues.ui.viewholder.LeaguePreferencesNoteViewHolder
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter

class LeaguePreferencesAdapter(
    private val dragListener: DragListener,
    private val onLeagueHideShowListener: OnLeagueHideShowListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Going from one non-null list to another diffs the old items against the new ones with move
     * detection and sends only the changes. A first list, or setting null, refreshes everything.
     */
    var dataList: LeaguePreferencesDataList? = null
        set(newDataList) {
            field?.let {
                if (newDataList != null) {
                    // Assigned before the diff is dispatched, so the item count and getItem
                    // already report the new items when the change notifications arrive.
                    field = newDataList
                    val result =
                        DiffUtil.calculateDiff(
                            GenericDiffCallback(
                                it.items,
                                field?.items
                            ),
                            true
                        )
                    result.dispatchUpdatesTo(this)
                    return
                }
            }
            field = newDataList
            notifyDataSetChanged()
        }
    override fun getItemViewType(position: Int): Int {
        // A position past the end gives null and lands in the else branch, as does any row type
        // outside these four.
        return when (getItem(position)) {
            is LeaguePreferencesDraggableItem -> LeaguePreferencesDraggableViewHolder.type
            is LeaguePreferencesHiddenItem -> LeaguePreferencesHiddenViewHolder.type
            is LeaguePreferencesHeader -> LeaguePreferencesHeaderViewHolder.type
            is LeaguePreferencesNote -> LeaguePreferencesNoteViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LeaguePreferencesDraggableViewHolder.type -> LeaguePreferencesDraggableViewHolder(
                parent,
                dragListener,
                onLeagueHideShowListener
            )
            LeaguePreferencesHiddenViewHolder.type -> LeaguePreferencesHiddenViewHolder(
                parent,
                onLeagueHideShowListener
            )
            LeaguePreferencesHeaderViewHolder.type -> LeaguePreferencesHeaderViewHolder(parent)
            LeaguePreferencesNoteViewHolder.type -> LeaguePreferencesNoteViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Note rows have no branch here, so they are shown as inflated without a bind call.
        when (holder) {
            is LeaguePreferencesDraggableViewHolder -> holder.bind(item as LeaguePreferencesDraggableItem)
            is LeaguePreferencesHiddenViewHolder -> holder.bind(item as LeaguePreferencesHiddenItem)
            is LeaguePreferencesHeaderViewHolder -> holder.bind(item as LeaguePreferencesHeader)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Positions at or past the end give null; with 3 items, position 3 is null.
     */
    private fun getItem(position: Int): ILeaguePreferencesItem? {
        val size = dataList?.items?.size ?: 0
        return if (size > position) dataList?.items?.get(position) else null
    }

    /**
     * See [ItemTouchHelperAdapter.onItemCanMove].
     */
    override fun onItemCanMove(position: Int): Boolean {
        // Only draggable league rows can be picked up.
        return getItem(position) is LeaguePreferencesDraggableItem
    }

    /**
     * See [ItemTouchHelperAdapter.onItemMove].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Moves the row in the backing list itself. With [header, A, B, C], a move from 1 to 3
        // removes A, giving [header, B, C], then inserts it at 3, giving [header, B, C, A]. With
        // no list, the move is refused.
        val dataList = dataList?.items
        if (dataList != null) {
            dataList.removeAt(fromPosition).let {
                dataList.add(toPosition, it)
                notifyItemMoved(fromPosition, toPosition)
                return true
            }

        }
        return false
    }

    /**
     * See [ItemTouchHelperAdapter.onItemCanDropOver].
     */
    override fun onItemCanDropOver(fromPosition: Int, toPosition: Int): Boolean {
        // A row can be dropped only over another draggable row, so drags never cross headers,
        // notes or hidden rows.
        return getItem(toPosition) is LeaguePreferencesDraggableItem
    }

    /**
     * See [ItemTouchHelperAdapter.onItemClearView].
     */
    override fun onItemClearView(newItemPosition: Int) {
        // Called when the dragged view is released; by then dataList already holds the final
        // order.
        dragListener.onDragComplete(newItemPosition)
    }

    /**
     * See [ItemTouchHelperAdapter.onItemDismiss].
     */
    override fun onItemDismiss(position: Int) {
    }

    /**
     * Common type for every row; IDiffCompare supplies the same-item and same-content checks the
     * diff in the dataList setter uses.
     */
    interface ILeaguePreferencesItem : IDiffCompare
}
