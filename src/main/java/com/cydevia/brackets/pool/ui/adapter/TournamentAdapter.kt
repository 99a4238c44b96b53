/*
 * Supplies a RecyclerView with tournament-phase rows: simple headers, a member-list header,
 * standings headers and standings entries, all held in dataList. Assigning dataList either redraws
 * everything or runs a DiffUtil pass through GenericDiffCallback, which uses each model's
 * areItemsSame and areContentsSame. getItemViewType picks a holder type constant from the model's
 * class, and onCreateViewHolder builds the matching holder, passing the constructor flags to the
 * standings holders. onBindViewHolder then casts the item at that position to the model its holder
 * expects.
 */
package com.cydevia.brackets.pool.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.pool.ui.model.MemberListHeaderModel
import com.cydevia.brackets.pool.ui.model.PoolStandingsEntryModel
import com.cydevia.brackets.pool.ui.model.PoolStandingsHeaderModel
import com.cydevia.brackets.pool.ui.model.SimpleHeaderModel
import com.cydevia.brackets.pool.ui.model.TournamentDataList
import com.cydevia.brackets.pool.ui.viewholder.MemberListHeaderViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PoolStandingsEntryViewHolder
import com.cydevia.brackets.pool.ui.viewholder.PoolStandingsHeaderViewHolder
import com.cydevia.brackets.pool.ui.viewholder.SimpleHeaderViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare

class TournamentAdapter(private val onEntryClickedListener: OnEntryClickedListener, private val isBpm: Boolean, private val suppressCorrect: Boolean) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Setting this property updates the adapter at once; callers need no separate notify call.
     */
    var dataList: TournamentDataList? = null
        set(newDataList) {
            // A diff is only possible when both the old and the new list exist
            if (field == null || newDataList == null) {
                field = newDataList
                this.notifyDataSetChanged()
            } else {
                // The old list is kept so the diff can compare it with the new one.
                val tempDataList = field
                field = newDataList

                // The second argument turns on move detection, so a reordered standings row is
                // animated as a move rather than a removal plus an insertion.
                val diffResult = DiffUtil.calculateDiff(
                    GenericDiffCallback(tempDataList?.items, field?.items),
                    true
                )
                // Dispatch happens after field is replaced, so getItemCount and getItem already
                // see the new list when RecyclerView applies the updates.
                diffResult.dispatchUpdatesTo(this)
            }
        }

    /**
     * A position past the end makes getItem return null, which reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ITournamentItem? = getItem(position)
        return when (item) {
            is SimpleHeaderModel -> SimpleHeaderViewHolder.type
            is MemberListHeaderModel -> MemberListHeaderViewHolder.type
            is PoolStandingsHeaderModel -> PoolStandingsHeaderViewHolder.type
            is PoolStandingsEntryModel -> PoolStandingsEntryViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            SimpleHeaderViewHolder.type -> SimpleHeaderViewHolder(parent)
            // This holder is built with null as its second argument.
            MemberListHeaderViewHolder.type -> MemberListHeaderViewHolder(parent, null)
            PoolStandingsHeaderViewHolder.type -> PoolStandingsHeaderViewHolder(parent, isBpm, suppressCorrect)
            PoolStandingsEntryViewHolder.type -> PoolStandingsEntryViewHolder(parent, onEntryClickedListener, isBpm, suppressCorrect)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }


    override fun getItemCount(): Int {
        // An empty adapter (count 0) results when either dataList or its items are null.
        return dataList?.items?.let { it.size } ?: 0
    }

    /**
     * The casts hold because getItemViewType chose this holder's type from the same item; a holder
     * of any other class gets no bind call.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tournamentItem = getItem(position)
        when (holder) {
            is SimpleHeaderViewHolder -> holder.bind(tournamentItem as SimpleHeaderModel)
            is MemberListHeaderViewHolder -> holder.bind(tournamentItem as MemberListHeaderModel)
            is PoolStandingsEntryViewHolder -> holder.bind(tournamentItem as PoolStandingsEntryModel)
        }
    }

    private fun getItem(position: Int): ITournamentItem? {
        val size = if (dataList != null && dataList?.items != null) {
            dataList?.items?.size
        } else {
            0
        }

        // Positions at or beyond the list size give null instead of an out-of-range lookup.
        return if (size!! > position) dataList?.items?.get(position) else null
    }

    /**
     * Each row model implements this, so it supplies the areItemsSame and areContentsSame checks
     * that the diff uses.
     */
    interface ITournamentItem : IDiffCompare
}
