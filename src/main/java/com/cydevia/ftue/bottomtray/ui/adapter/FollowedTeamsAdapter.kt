/*
 * Backs the tray with a ListAdapter over a mixed list of team items and placeholder tiles, so
 * setItems passes each new list to DiffUtil and changes reach observers as insert and remove
 * notifications. Each item's class picks its view type: FtueTeam and EmptyTile each map to their
 * own holder, and any other IBottomTrayItem throws. Only team holders are bound to data. Identity
 * and content checks are delegated to the items' own IDiffCompare methods through
 * diffItemCallback.
 */
package com.cydevia.ftue.bottomtray.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.bottomtray.ui.model.EmptyTile
import com.cydevia.ftue.bottomtray.ui.viewholder.EmptyTileViewHolder
import com.cydevia.ftue.bottomtray.ui.viewholder.FollowedTeamViewHolder
import com.cydevia.ftue.teams.ui.model.FtueTeam

class FollowedTeamsAdapter : ListAdapter<FollowedTeamsAdapter.IBottomTrayItem, RecyclerView.ViewHolder>(diffItemCallback) {

    fun setItems(items: List<IBottomTrayItem>) {
        submitList(items)
    }

    /**
     * True as soon as any item in currentList is an EmptyTile; false for an empty list.
     */
    fun hasEmptyTiles() : Boolean {
        return currentList.firstOrNull { it is EmptyTile } != null
    }

    fun hasTeamTiles() : Boolean {
        return currentList.firstOrNull { it is FtueTeam } != null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // An unrecognised view type throws instead of returning a holder.
            FollowedTeamViewHolder.type -> FollowedTeamViewHolder(parent)
            EmptyTileViewHolder.type -> EmptyTileViewHolder(parent)
            else -> throw java.lang.IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // EmptyTileViewHolder matches no branch, so placeholder rows are never bound.
        when (holder) {
            is FollowedTeamViewHolder -> {
                holder.bind(item as FtueTeam)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For [team, team, EmptyTile], positions 0 and 1 get FollowedTeamViewHolder.type and
        // position 2 gets EmptyTileViewHolder.type.
        return when (val item = getItem(position)) {
            is FtueTeam -> FollowedTeamViewHolder.type
            is EmptyTile -> EmptyTileViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    interface IBottomTrayItem : IDiffCompare

    /**
     * Returns cbsId values in list order with placeholders skipped, or an empty list when no teams
     * are present.
     */
    fun getTeamIds(): List<String> {
        return currentList.filterIsInstance<FtueTeam>().map { it.cbsId }
    }
}

/**
 * Declared at file level, so this single instance is shared by every adapter.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<FollowedTeamsAdapter.IBottomTrayItem>() {
    override fun areItemsTheSame(
        oldItem: FollowedTeamsAdapter.IBottomTrayItem,
        newItem: FollowedTeamsAdapter.IBottomTrayItem
    ): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(
        oldItem: FollowedTeamsAdapter.IBottomTrayItem,
        newItem: FollowedTeamsAdapter.IBottomTrayItem
    ): Boolean = oldItem.areContentsSame(newItem)
}
