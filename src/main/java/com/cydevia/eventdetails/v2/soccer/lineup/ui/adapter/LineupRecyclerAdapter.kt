/*
 * Feeds a RecyclerView from a LineupDataList of mixed item models. Each item's class decides its
 * view type, that type picks a view holder in onCreateViewHolder, and onBindViewHolder casts the
 * item back to its model for binding. Assigning dataList either refreshes everything or diffs the
 * old and new item lists and sends fine-grained change events. getItemCount and getItem both read
 * the current dataList, so positions always refer to the most recently assigned list.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.ThemedSegmentControlViewHolder
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupDataList
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupHeaderModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupPlayerModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder.LineupHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder.LineupPlayerViewHolder
import com.cysario.sclib.R

/**
 * The listener and ad handler are handed to the player and ad view holders at creation time.
 */
class LineupRecyclerAdapter(private val onPlayerClickedListener: OnPlayerClickedListener, private val adHelper: InlineAdViewHolder.IAdHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lineup items must support diff comparison so the dataList setter can compute updates between
     * lists.
     */
    interface ISoccerLineup : IDiffCompare

    /**
     * When the old or the new list is null there is nothing to diff against, so the whole view is
     * redrawn.
     */
    var dataList: LineupDataList? = null
        set(value) {
            val localData = field
            // If we don't have an existing data list, then automatically display everything
            if (localData == null || value == null) {
                field = value
                notifyDataSetChanged()
                return
            }

            // The new list is stored before updates are dispatched, so RecyclerView reads the new
            // count and items while it applies the changes.
            field = value
            // With move detection off, a reordered item is reported as a removal plus an
            // insertion. The diff runs on whichever thread assigns dataList.
            val diff = DiffUtil.calculateDiff(GenericDiffCallback(localData.items, value.items), false)
            diff.dispatchUpdatesTo(this)

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are layout ids or holder type constants, so they must match getItemViewType
        // exactly; any other value throws.
        return when (viewType) {
            R.layout.themed_segment_view_holder -> ThemedSegmentControlViewHolder(parent)
            LineupHeaderViewHolder.type -> LineupHeaderViewHolder(parent)
            LineupPlayerViewHolder.type -> LineupPlayerViewHolder(parent, onPlayerClickedListener)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHelper)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Attribution holders have no branch here, so they receive no bind call.
        when (holder) {
            is ThemedSegmentControlViewHolder -> holder.bind(getItem(position) as ThemedSegmentControlModel)
            is LineupHeaderViewHolder -> holder.bind(getItem(position) as LineupHeaderModel)
            is LineupPlayerViewHolder -> holder.bind(getItem(position) as LineupPlayerModel)
            is InlineAdViewHolder -> {
                val adModel = getItem(position) as InlineAdModel
                // The ad view is looked up from the handler by the model's own position field, not
                // by the adapter position.
                holder.bind(adModel, adHelper.getAdView(adModel.position), true)
            }
        }
    }

    override fun getItemCount() : Int {
        // Returns 0 while no list is set, so nothing is laid out.
        return dataList?.items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        //Since we have different kinds of POJO's in the datalist
        //we determine the view type based on the type of the item at the position
        val item = getItem(position)
        // A null item, such as one at an out-of-range position, reaches the else branch and throws
        // with the position in the message.
        return when (item) {
            is ThemedSegmentControlModel -> R.layout.themed_segment_view_holder
            is LineupHeaderModel -> LineupHeaderViewHolder.type
            is LineupPlayerModel -> LineupPlayerViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    private fun getItem(position: Int): ISoccerLineup? {
        val localDataList = dataList ?: return null

        // Bounds are checked against itemCount, which reads the same dataList, so an index outside
        // the current list returns null instead of throwing.
        if (position < 0 || position >= itemCount) {
            return null
        }

        return localDataList.items[position]
    }
}
