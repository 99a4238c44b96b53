package com.cydevia.pickem.makepicks.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.recyclerview.DragListener
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.common.ui.viewholder.PicksGlobalMessageViewHolder
import com.cydevia.pickem.makepicks.ui.IMakePickCardClickListener
import com.cydevia.pickem.makepicks.ui.IOnManagerModeListener
import com.cydevia.pickem.makepicks.ui.IOnTiebreakerCardUpdatedListener
import com.cydevia.pickem.makepicks.ui.model.IManagerModeItem
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardModel
import com.cydevia.pickem.makepicks.ui.model.MakePicksCardWeightedModel
import com.cydevia.pickem.makepicks.ui.model.MakePicksTiebreakerModel
import com.cydevia.pickem.makepicks.ui.model.ManagerModeDisabledItem
import com.cydevia.pickem.makepicks.ui.model.ManagerModeEnabledItem
import com.cydevia.pickem.makepicks.ui.viewholders.MakePicksCardViewHolder
import com.cydevia.pickem.makepicks.ui.viewholders.MakePicksCardWeightedViewHolder
import com.cydevia.pickem.makepicks.ui.viewholders.MakePicksTiebreakerCardViewHolder
import com.cydevia.pickem.makepicks.ui.viewholders.ManagerModeViewHolder
import com.cydevia.pickem.playersearch.model.OnMakePicksErrorActionClickedListener
import com.cydevia.pickem.playersearch.model.PicksMakePicksErrorModel
import com.cydevia.pickem.playersearch.viewholders.PicksMakePicksErrorViewHolder
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.cydevia.utils.SafeLet

/**
 * Adapter for the make picks list. Shows pick cards, weighted pick cards, the tiebreaker card,
 * the manager mode item, error items and global messages. Weighted cards can be reordered by dragging.
 */
class MakePicksListAdapter(private val pickCardClickListener: IMakePickCardClickListener,
        private val dragListener: DragListener,
        private val tiebreakerListener: IOnTiebreakerCardUpdatedListener,
        private val managerModeListener: IOnManagerModeListener,
        private val onMakePicksErrorListener: OnMakePicksErrorActionClickedListener,
        private val onGlobalMessageClickedListener: IPicksGlobalMessageClickListener,
        private val tiebreakerFocusChangeListener: View.OnFocusChangeListener):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter, StickyHeaderHandler {

    // Starting pos and end pos of an item move; set in [onItemMove()]
    private var firstMovePos: Int? = null
    private var lastMovePos: Int? = null
    // Set once the moved range has been re-notified, so this happens only once per set of insertions/removals.
    private var changeNotifiedForFix = false
    // Holds whether or not to suppress a possible move animation after dragging down a card
    private var suppressMoveAnimationAfterDragDown = false

    // A wrapper for the data passed to the adapter
    var dataList: MakePicksDataList? = null
        set(value) {
            // Both lists must be non-null to diff. Setting the first list, or clearing it, falls
            // through to a full refresh below.
            val oldDataList = field
            val newDataList = value
            if (oldDataList != null && newDataList != null) {
                // The field is assigned before dispatching so that getItemCount() and getItem()
                // already reflect the new list while the notifications run.
                field = value
                DiffUtil.calculateDiff(GenericDiffCallback(oldDataList.items, newDataList.items), false)
                        .dispatchUpdatesTo(object: ListUpdateCallback {
                            override fun onInserted(position: Int, count: Int) {
                                // After a downward drag, insertions and removals are replaced by
                                // one change notification over the dragged range. For example,
                                // firstMovePos 2 and lastMovePos 5 give notifyItemRangeChanged(2,
                                // 4).
                                if (suppressMoveAnimationAfterDragDown) {
                                    // safeLet runs the block only when both positions are
                                    // non-null. The flag keeps later insert/remove callbacks of
                                    // the same diff from notifying the range again.
                                    if (!changeNotifiedForFix) SafeLet.safeLet(firstMovePos, lastMovePos) {first, last ->
                                        notifyItemRangeChanged(first, last - first + 1)
                                        changeNotifiedForFix = true
                                    }
                                    // This returns in every suppressed case, even when no range
                                    // was notified, so no insert animation is run for this diff.
                                    return
                                }

                                notifyItemRangeInserted(position, count)
                            }

                            override fun onRemoved(position: Int, count: Int) {
                                if (suppressMoveAnimationAfterDragDown) {
                                    // This mirrors onInserted. Whichever callback the diff reports
                                    // first notifies the range, and the other is skipped.
                                    if (!changeNotifiedForFix) SafeLet.safeLet(firstMovePos, lastMovePos) {first, last ->
                                        notifyItemRangeChanged(first, last - first + 1)
                                        changeNotifiedForFix = true
                                    }
                                    return
                                }

                                notifyItemRangeRemoved(position, count)
                            }

                            override fun onMoved(fromPosition: Int, toPosition: Int) {
                                // Moves and changes are passed through unchanged, even while
                                // suppression is on.
                                notifyItemMoved(fromPosition, toPosition)
                            }

                            override fun onChanged(position: Int, count: Int, payload: Any?) {
                                notifyItemRangeChanged(position, count, payload)
                            }
                        }).also {
                            // This runs after all callbacks have been dispatched. It resets the
                            // drag tracking so the suppression applies to this one data update
                            // only.
                            clearAnimationFixFields()
                        }

                return
            }


            field = value
            // No per-item animations run here. The drag tracking fields are not reset on this
            // path.
            notifyDataSetChanged()
        }

    private fun clearAnimationFixFields() {
        firstMovePos = null
        lastMovePos = null
        changeNotifiedForFix = false
        suppressMoveAnimationAfterDragDown = false
    }

    interface IMakePicksItem: IDiffCompare

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        if (item is MakePicksCardModel) return MakePicksCardViewHolder.type
        if (item is MakePicksCardWeightedModel) return MakePicksCardWeightedViewHolder.type
        if (item is MakePicksTiebreakerModel) return MakePicksTiebreakerCardViewHolder.type
        if (item is ManagerModeEnabledItem) return ManagerModeViewHolder.type
        if (item is ManagerModeDisabledItem) return ManagerModeViewHolder.type
        if (item is PicksMakePicksErrorModel) return PicksMakePicksErrorViewHolder.type
        if (item is PicksGlobalMessageModel) return PicksGlobalMessageViewHolder.type

        // An item of an unlisted type, or a position past the end of the list (where getItem gives
        // null), ends here.
        throw IllegalStateException("Not supported viewType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == MakePicksCardViewHolder.type) {
            return MakePicksCardViewHolder(parent, pickCardClickListener)
        }
        else if (viewType == MakePicksCardWeightedViewHolder.type) {
            return MakePicksCardWeightedViewHolder(parent, dragListener, pickCardClickListener)
        }
        else if (viewType == MakePicksTiebreakerCardViewHolder.type) {
            return MakePicksTiebreakerCardViewHolder(parent, tiebreakerListener, tiebreakerFocusChangeListener)
        }
        else if (viewType == ManagerModeViewHolder.type) {
            return ManagerModeViewHolder(parent, managerModeListener)
        }
        else if (viewType == PicksMakePicksErrorViewHolder.type) {
            return PicksMakePicksErrorViewHolder(parent, onMakePicksErrorListener)
        }
        else if (viewType == PicksGlobalMessageViewHolder.type) {
            return PicksGlobalMessageViewHolder(parent, onGlobalMessageClickedListener)
        }
        throw IllegalStateException("Not supported ViewHolder")
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // These casts rely on getItemViewType pairing each model with its holder.
        // ManagerModeViewHolder takes both enabled and disabled items through IManagerModeItem.
        if (holder is MakePicksCardViewHolder) holder.bind(item as MakePicksCardModel)
        else if (holder is MakePicksCardWeightedViewHolder) holder.bind(item as MakePicksCardWeightedModel)
        else if (holder is MakePicksTiebreakerCardViewHolder) holder.bind(item as MakePicksTiebreakerModel)
        else if (holder is ManagerModeViewHolder) holder.bind(item as IManagerModeItem)
        else if (holder is PicksMakePicksErrorViewHolder) holder.bind(item as PicksMakePicksErrorModel)
        else if (holder is PicksGlobalMessageViewHolder) holder.bind(item as PicksGlobalMessageModel)
    }

    // ItemTouchHelperAdapter

    override fun onItemCanMove(position: Int): Boolean {
        // Return true if the item at the given position is a weighted pick that can move, false if not
        if (position < 0) return false
        val item = getItem(position)
        if (item is MakePicksCardWeightedModel && item.getPickStateInfo().isWeightedAndCanMove()) return true
        return false
    }

    override fun onItemDismiss(position: Int) {
        // Not used
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Set the starting pos to track all the item moves until it calls [onItemClearView()]
        if (firstMovePos == null) {
            // firstMovePos keeps the drag's starting position across the many single-step moves of
            // one drag. lastMovePos follows the latest target.
            firstMovePos = fromPosition
        }
        lastMovePos = toPosition

        // Only move item if the items at both positions are movable weighted picks
        if (isBothItemsMovable(fromPosition, toPosition)) {
            // Remove from original position
            val dataList = this.dataList?.items
            dataList?.apply {
                // This reorders the items list in place, so the list must be mutable. The next
                // diff then compares against the already-reordered list.
                val item = removeAt(fromPosition)
                // Insert new pos of item
                add(toPosition, item)
                // Returning true tells the touch helper the move was applied.
                notifyItemMoved(fromPosition, toPosition)
                return true
            }
        }

        // This is reached when either item is not a movable weighted card, or when there is no
        // data.
        return false
    }

    /**
     * Called just before Drag/Drop is about to occur. Return false to prevent dropping the dragged card
     * over the target pos.
     */
    override fun onItemCanDropOver(fromPosition: Int, toPosition: Int): Boolean {
        return isBothItemsMovable(fromPosition, toPosition)
    }

    /**
     * A position past the end gives a null item, so the check returns false.
     */
    private fun isBothItemsMovable(fromPosition: Int, toPosition: Int): Boolean {
        // Make sure position is valid before processing
        if (fromPosition >= 0 && toPosition >= 0) {
            // Only move item if both items being swapped are weighted
            val itemFrom = this.getItem(fromPosition)

            val itemTo = this.getItem(toPosition)
            if (itemFrom is MakePicksCardWeightedModel && itemFrom.getPickStateInfo().isWeightedAndCanMove()) {
                if (itemTo is MakePicksCardWeightedModel && itemTo.getPickStateInfo().isWeightedAndCanMove()) {
                    return true
                }
            }
        }
        return false
    }

    override fun onItemClearView(position: Int) {
        // Determine if we're dragging a card down the list, and if so, set a flag so the
        // insert/remove notifications of the next data update are replaced by a single
        // change notification of the moved range
        val fromPos = firstMovePos
        val toPos = lastMovePos
        // Only a net downward drag (from < to) turns on suppression. Dragging up, or a drag with
        // no move, leaves it false.
        suppressMoveAnimationAfterDragDown =
                fromPos != null && toPos != null && fromPos < toPos

        // Report the completed drag/drop with the position of the view that was dropped
        dragListener.onDragComplete(position)
    }

    // Helper

    private fun getItem(position: Int): IMakePicksItem? {
        val size = this.dataList?.items?.size ?: 0
        // Negative positions are not excluded here, so get() would throw on them. Callers check
        // for position < 0 first.
        if (size > position) {
            return this.dataList?.items?.get(position)
        }
        return null
    }

    // StickyHeaderHandler

    // Returns a copy of the items
    override fun getAdapterData(): List<*>? {
        // A copy is returned so the sticky header handler does not see later in-place reorders
        // from dragging.
        return this.dataList?.items?.toMutableList()
    }
}
