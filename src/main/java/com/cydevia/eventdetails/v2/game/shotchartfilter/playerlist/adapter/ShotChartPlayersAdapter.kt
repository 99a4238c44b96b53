/*
 * Shows a shot chart filter list that mixes a team row with player rows, choosing each row's view
 * holder by the item's class. Items come from dataList; assigning it either diffs the old and new
 * item lists or, when either side is null, refreshes everything. Item classes map to layout ids
 * that serve as view types, and onCreateViewHolder maps those ids back to holders that all share
 * one click listener.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.OnShotChartPlayerListItemClickedListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayerListPlayer
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayerListTeam
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayersDataList
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewholder.ShotChartPlayerListPlayerViewHolder
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewholder.ShotChartPlayerListTeamViewHolder
import com.cysario.sclib.R

class ShotChartPlayersAdapter(private val onShotChartPlayerListItemClickedListener: OnShotChartPlayerListItemClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing an existing list with a non-null one dispatches a diff without move detection; a
     * first assignment, or clearing to null, calls notifyDataSetChanged instead.
     */
    var dataList: ShotChartPlayersDataList? = null
        set(newList) {
            field?.let {
                if (field != null && newList != null) {
                    // The old list is held as it before field is replaced, so the adapter already
                    // reports the new size when the diff updates are dispatched.
                    field = newList
                    DiffUtil.calculateDiff(GenericDiffCallback(it.items, newList.items), false).dispatchUpdatesTo(this)
                    return
                }
            }
            field = newList
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // A null item, which getItem returns for out-of-range positions, also falls into the
        // throwing branch.
        return when (getItem(position)) {
            is ShotChartPlayerListTeam -> R.layout.shot_chart_player_list_team
            is ShotChartPlayerListPlayer -> R.layout.shot_chart_player_list_player
            else -> throw IllegalStateException("Invalid item at $position: ${getItem(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.shot_chart_player_list_team -> ShotChartPlayerListTeamViewHolder(parent, onShotChartPlayerListItemClickedListener)
            R.layout.shot_chart_player_list_player -> ShotChartPlayerListPlayerViewHolder(parent, onShotChartPlayerListItemClickedListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having created a holder of the matching type for this
        // position.
        val item = getItem(position)
        when (holder) {
            is ShotChartPlayerListTeamViewHolder -> {
                holder.bind(item as ShotChartPlayerListTeam)
            }
            is ShotChartPlayerListPlayerViewHolder -> {
                holder.bind(item as ShotChartPlayerListPlayer)
            }
        }
    }

    override fun getItemCount(): Int {
        val itemList = dataList?.items
        return itemList?.let { items ->
            items.size
        } ?: 0
    }

    fun getItem(position: Int): IShotChartPlayerList? {
        return dataList?.let { dataList ->
            if (position < 0 || position >= itemCount) null else {
                dataList.items[position]
            }

        }
    }

    interface IShotChartPlayerList : IDiffCompare
}
