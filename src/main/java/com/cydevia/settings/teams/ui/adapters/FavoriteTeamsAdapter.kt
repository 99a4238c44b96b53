/*
 * Shows favorite teams in a RecyclerView and lets the user reorder them by dragging. Setting list
 * either diffs the old items against the new ones or, when either list is null, redraws
 * everything. Each drag step swaps two items in the held list and passes the updated list to the
 * order-change listener at once. The selection and drag-start listeners go to every row holder.
 */
package com.cydevia.settings.teams.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.settings.teams.ui.IFavoriteTeamSelected
import com.cydevia.settings.teams.ui.IFavoriteTeamsOrderChangeListener
import com.cydevia.settings.teams.ui.model.TeamsList
import com.cydevia.settings.teams.ui.viewholders.FavoriteTeamViewHolder
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import java.util.Collections

class FavoriteTeamsAdapter(
    private val teamDeletedListener: IFavoriteTeamSelected,
    private val startDragListener: OnStartDragListener,
    private val orderChangeListener: IFavoriteTeamsOrderChangeListener
):
    RecyclerView.Adapter<FavoriteTeamViewHolder>(), ItemTouchHelperAdapter {
    var list: TeamsList? = null
        set(newDataList) {
            // With no previous list, or when the list is cleared, there is nothing to diff, so
            // every row is redrawn.
            val apdataList = field
            if (apdataList == null || newDataList == null) {
                field = newDataList
                notifyDataSetChanged()
                return
            }

            field = newDataList
            // The diff runs with detectMoves false, so a reordered list shows up as removals and
            // insertions, not as moves.
            val teamsCallback = GenericDiffCallback(apdataList.items, field?.items)
            DiffUtil.calculateDiff(teamsCallback, false).dispatchUpdatesTo(this)

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteTeamViewHolder {
        return FavoriteTeamViewHolder(parent, teamDeletedListener, startDragListener)
    }

    override fun getItemCount(): Int {
        // The count is zero while no list is set.
        return list?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FavoriteTeamViewHolder, position: Int) {
        list?.items?.get(position)?.let { holder.bind(it) }
    }

    override fun onItemDismiss(position: Int) {
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // NO_POSITION means the dragged holder has lost its adapter position, so the move is
        // refused.
        if (fromPosition == RecyclerView.NO_POSITION) return false

        list?.items?.let { items ->
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            // The listener gets the same list object that was just changed, once after every swap.
            orderChangeListener.onFavoriteTeamsOrderChanged(items)
            return true
        }

        // This is reached only when no list is set.
        return false
    }

    override fun onItemClearView(position: Int) {
        //no op, the order change is reported from onItemMove
    }

    override fun onItemCanDropOver(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onItemCanMove(position: Int): Boolean {
        return true
    }
}
