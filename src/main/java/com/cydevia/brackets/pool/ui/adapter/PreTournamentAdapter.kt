/*
 * Feeds a RecyclerView on the pre-tournament pool screen from a mixed list of row models, each an
 * IPreTournamentItem. Assigning dataList drives every update. When both the old and new lists are
 * non-null, it diffs them; otherwise it redraws everything. getItemViewType maps a model's class
 * to a holder type constant, onCreateViewHolder maps that constant back to a holder built with the
 * matching listener, and onBindViewHolder casts the item to the model that holder expects. These
 * three mappings must stay in step: a class missing from either of the first two throws, and a
 * holder missing from the third is never bound.
 */
package com.cydevia.brackets.pool.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.AddBracket
import com.cydevia.brackets.lobby.ui.model.OnAddBracketClickListener
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.OnInviteClickedListener
import com.cydevia.brackets.lobby.ui.model.PoolEntryPostSelectionSunday
import com.cydevia.brackets.lobby.ui.viewholder.AddBracketViewHolder
import com.cydevia.brackets.lobby.ui.viewholder.PoolEntryPostSelectionSundayViewHolder
import com.cydevia.brackets.pool.ui.model.DoubleColumnHeaderModel
import com.cydevia.brackets.pool.ui.model.MemberListHeaderModel
import com.cydevia.brackets.pool.ui.model.PoolEntryPreTournamentModel
import com.cydevia.brackets.pool.ui.model.PoolMemberModel
import com.cydevia.brackets.pool.ui.model.PreSelectionSundayEntryModel
import com.cydevia.brackets.pool.ui.model.PreTournamentDataList
import com.cydevia.brackets.pool.ui.model.PreviousBracketAlertModel
import com.cydevia.brackets.pool.ui.model.PreviousPoolAlertActionListener
import com.cydevia.brackets.pool.ui.model.SimpleHeaderModel
import com.cydevia.brackets.pool.ui.model.SingleColumnHeaderModel
import com.cydevia.brackets.pool.ui.viewholder.DoubleColumnHeaderViewHolder
import com.cydevia.brackets.pool.ui.viewholder.MemberListHeaderViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PoolEntryPreTournamentViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PoolMemberViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PreSelectionSundayEntryViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PreviousPoolAlertViewHolder
import com.cydevia.brackets.pool.ui.viewholder.SimpleHeaderViewHolder
import com.cydevia.brackets.pool.ui.viewholder.SingleColumnHeaderViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare

/**
 * The listeners are handed to holders only when they are created. The simple, single-column and
 * double-column header holders, PoolMemberViewHolder and PoolEntryPreTournamentViewHolder receive
 * none.
 */
class PreTournamentAdapter(
    private val onInviteClickedListener: OnInviteClickedListener,
    private val onAddBracketClickListener: OnAddBracketClickListener,
    private val onEntryClickedListener: OnEntryClickedListener,
    private val onPreviousPoolAlertActionListener: PreviousPoolAlertActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: PreTournamentDataList? = null
        set(newDataList) {
            // Only a non-null to non-null change is diffed. The first assignment, or setting null,
            // falls through to the full refresh.
            field?.let { nonNullDataList ->
                newDataList?.let {
                    // The new list must be in place before the updates are dispatched, because
                    // RecyclerView reads the count and items from dataList when it applies them.
                    field = it
                    // The true argument turns on move detection, so reordered rows are reported as
                    // moves rather than as a removal plus an insertion.
                    val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(nonNullDataList.items, it.items), true)
                    diffResult.dispatchUpdatesTo(this)
                    // Returning here skips the full refresh below.
                    return
                }
            }
            // Reached when either the old or the new list is null, and the whole list is then
            // redrawn.
            field = newDataList
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null past the end, and null matches no branch. So an out-of-range
        // position throws here, as does an unlisted model class.
        val item = getItem(position)
        return when {
            // The first matching branch wins, which only matters if a model is an instance of more
            // than one listed class.
            item is SimpleHeaderModel -> SimpleHeaderViewHolder.type
            item is PreviousBracketAlertModel -> PreviousPoolAlertViewHolder.type
            item is SingleColumnHeaderModel -> SingleColumnHeaderViewHolder.type
            item is DoubleColumnHeaderModel -> DoubleColumnHeaderViewHolder.type
            item is MemberListHeaderModel -> MemberListHeaderViewHolder.type
            item is PoolMemberModel -> PoolMemberViewHolder.type
            item is PreSelectionSundayEntryModel -> PreSelectionSundayEntryViewHolder.type
            item is AddBracket -> AddBracketViewHolder.type
            item is PoolEntryPostSelectionSunday -> PoolEntryPostSelectionSundayViewHolder.type
            item is PoolEntryPreTournamentModel -> PoolEntryPreTournamentViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType always comes from getItemViewType. If two holders shared a type value, the
        // first branch would be chosen for both.
        return when (viewType) {
            SimpleHeaderViewHolder.type -> SimpleHeaderViewHolder(parent)
            SingleColumnHeaderViewHolder.type -> SingleColumnHeaderViewHolder(parent)
            DoubleColumnHeaderViewHolder.type -> DoubleColumnHeaderViewHolder(parent)
            MemberListHeaderViewHolder.type -> MemberListHeaderViewHolder(parent, onInviteClickedListener)
            PoolMemberViewHolder.type -> PoolMemberViewHolder(parent)
            PreSelectionSundayEntryViewHolder.type -> PreSelectionSundayEntryViewHolder(parent, onEntryClickedListener)
            AddBracketViewHolder.type -> AddBracketViewHolder(parent, onAddBracketClickListener)
            PoolEntryPostSelectionSundayViewHolder.type -> PoolEntryPostSelectionSundayViewHolder(parent, onEntryClickedListener)
            PoolEntryPreTournamentViewHolder.type -> PoolEntryPreTournamentViewHolder(parent)
            PreviousPoolAlertViewHolder.type -> PreviousPoolAlertViewHolder(parent, onPreviousPoolAlertActionListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun getItemCount(): Int {
        // A null dataList yields 0, so the list is empty until the first assignment.
        return dataList?.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on getItemViewType having picked this holder for the same item
        // class. A mismatched or null item makes the cast throw.
        val item = getItem(position)
        // There is no else branch, so an unlisted holder is left unbound.
        // PreviousPoolAlertViewHolder binds without the item at all.
        when (holder) {
            is SimpleHeaderViewHolder -> holder.bind(item as SimpleHeaderModel)
            is SingleColumnHeaderViewHolder -> holder.bind(item as SingleColumnHeaderModel)
            is DoubleColumnHeaderViewHolder -> holder.bind(item as DoubleColumnHeaderModel)
            is MemberListHeaderViewHolder -> holder.bind(item as MemberListHeaderModel)
            is PoolMemberViewHolder -> holder.bind(item as PoolMemberModel)
            is PreSelectionSundayEntryViewHolder -> holder.bind(item as PreSelectionSundayEntryModel)
            is AddBracketViewHolder -> holder.bind(item as AddBracket)
            is PoolEntryPostSelectionSundayViewHolder -> holder.bind(item as PoolEntryPostSelectionSunday)
            is PoolEntryPreTournamentViewHolder -> holder.bind(item as PoolEntryPreTournamentModel)
            is PreviousPoolAlertViewHolder -> holder.bind()
        }
    }

    /**
     * Returns null when dataList is null or the position is at or past the end. For example, with
     * 3 items, position 3 gives null.
     */
    private fun getItem(position: Int): IPreTournamentItem? {
        return if ((dataList?.items?.size ?: 0) > position) dataList?.items?.get(position) else null
    }

    /**
     * Every row model implements this, and lists of these are what the dataList setter hands to
     * GenericDiffCallback.
     */
    interface IPreTournamentItem : IDiffCompare
}
