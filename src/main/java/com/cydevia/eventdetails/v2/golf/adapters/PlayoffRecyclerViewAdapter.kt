/*
 * Shows a golf playoff as one mixed list of rows: a glossary, a header, hole, par and stroke info,
 * and individual or team golfer rows. setPlayoffList hands the list to ListAdapter, which diffs it
 * against the current one through diffItemCallback. For each row, getItemViewType maps the item's
 * class to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the item to that holder's model. isTeamEvent should be set before rows are created, because
 * holders read it only when they are built.
 */
package com.cydevia.eventdetails.v2.golf.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.golf.scorecard.ui.model.GlossaryModel
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.GlossaryViewHolder
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffDataList
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffGolferStrokeInfoModel
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffHeader
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffHoleInfoModel
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffParInfoModel
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.model.PlayoffGolfer
import com.cydevia.eventdetails.v2.golf.ui.model.PlayoffGolferTeam
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffGolferStrokeInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffGolferTeamViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffGolferViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffHoleInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffParInfoViewHolder
import androidx.recyclerview.widget.DiffUtil

class PlayoffRecyclerViewAdapter(private val onGolferClickedListener: OnGolferClickedListener) : ListAdapter<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Row items implement this so the shared diff callback can ask each item to compare itself
     * with another.
     */
    interface IGolfPlayoffMarkerItem: IDiffCompare

    /**
     * Passed by value to each stroke-info holder when it is created, so changing it later does not
     * update holders that already exist.
     */
    var isTeamEvent: Boolean = false

    fun setPlayoffList(dataList: GolfPlayoffDataList) {
        // submitList diffs the new list in the background, then swaps it in, so the rows on screen
        // update after this call returns.
        submitList(dataList.listItems)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Branches are checked in order and the first class match wins. An item of a class not
        // listed here throws, so a new row model needs a branch here and in onCreateViewHolder.
        return when {
            item is GlossaryModel -> GlossaryViewHolder.type
            item is GolfPlayoffHeader -> GolfPlayoffHeaderViewHolder.type
            item is GolfPlayoffHoleInfoModel -> GolfPlayoffHoleInfoViewHolder.type
            item is GolfPlayoffParInfoModel -> GolfPlayoffParInfoViewHolder.type
            item is PlayoffGolfer -> GolfPlayoffGolferViewHolder.type
            item is PlayoffGolferTeam -> GolfPlayoffGolferTeamViewHolder.type
            item is GolfPlayoffGolferStrokeInfoModel -> GolfPlayoffGolferStrokeInfoViewHolder.type
            else -> throw IllegalStateException("Invalid item at ${position}: ${item}")
        }
    }

    /**
     * Keeps the count in step with the list that getItem reads from.
     */
    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so each type constant must be distinct. If two were
        // equal, the first branch here would build the wrong holder.
        when (viewType) {
            GlossaryViewHolder.type -> return GlossaryViewHolder(parent)
            GolfPlayoffHeaderViewHolder.type -> return GolfPlayoffHeaderViewHolder(parent)
            GolfPlayoffHoleInfoViewHolder.type -> return GolfPlayoffHoleInfoViewHolder(parent)
            // Only golfer and team rows get the click listener.
            GolfPlayoffGolferViewHolder.type -> return GolfPlayoffGolferViewHolder(parent, onGolferClickedListener)
            GolfPlayoffParInfoViewHolder.type -> return GolfPlayoffParInfoViewHolder(parent)
            // Passes isTeamEvent's current value to the new holder.
            GolfPlayoffGolferStrokeInfoViewHolder.type -> return GolfPlayoffGolferStrokeInfoViewHolder(parent, isTeamEvent)
            GolfPlayoffGolferTeamViewHolder.type -> return GolfPlayoffGolferTeamViewHolder(parent, onGolferClickedListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // Each cast holds because the holder was created from the view type of an item of that
        // same class.
        when (holder) {
            is GolfPlayoffGolferViewHolder -> holder.bind(item as PlayoffGolfer)
            is GolfPlayoffHeaderViewHolder -> holder.bind(item as GolfPlayoffHeader)
            is GolfPlayoffHoleInfoViewHolder -> holder.bind(item as GolfPlayoffHoleInfoModel)
            is GolfPlayoffParInfoViewHolder -> holder.bind(item as GolfPlayoffParInfoModel)
            is GolfPlayoffGolferStrokeInfoViewHolder -> holder.bind(item as GolfPlayoffGolferStrokeInfoModel)
            is GolfPlayoffGolferTeamViewHolder -> holder.bind(item as PlayoffGolferTeam)
        }
    }
}

/**
 * Top-level and private, so one instance serves every adapter and simply hands comparison off to
 * the items.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem>() {
    override fun areItemsTheSame(oldItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, newItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem): Boolean {
        // Decides whether a row is the same entry, which lets DiffUtil treat it as a move or
        // in-place update rather than a removal plus insertion.
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, newItem: PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem): Boolean {
        // Called only for pairs that passed areItemsTheSame; returning false rebinds that row.
        return oldItem.areContentsSame(newItem)
    }
}
