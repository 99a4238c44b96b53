/*
 * Renders the team-picking list from a FollowTeamsDataList whose items mix headers, team tiles, a
 * nearby-teams promo and an empty placeholder. getItemViewType maps each item's runtime class,
 * plus a team's selection flag, to a holder's type constant. onCreateViewHolder turns that
 * constant back into the matching holder, and onBindViewHolder casts the item to the type that
 * holder expects. Content changes only through the dataList setter, which diffs the old list
 * against the new one when both exist.
 */
package com.cydevia.ftue.teams.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.teams.ui.model.FollowedTeamAnimationListener
import com.cydevia.ftue.teams.ui.model.FtueHeader
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.NearbyTeamsEmpty
import com.cydevia.ftue.teams.ui.model.NearbyTeamsPromo
import com.cydevia.ftue.teams.ui.model.OnFtueTeamClickedListener
import com.cydevia.ftue.teams.ui.model.OnNearbyTeamsPromoClickedListener
import com.cydevia.ftue.teams.ui.viewholder.FollowTeamsHeaderViewHolder
import com.cydevia.ftue.teams.ui.viewholder.FollowedTeamViewHolder
import com.cydevia.ftue.teams.ui.viewholder.NearbyTeamsEmptyViewHolder
import com.cydevia.ftue.teams.ui.viewholder.NearbyTeamsPromoViewHolder
import com.cydevia.ftue.teams.ui.viewholder.UnfollowedTeamViewHolder

/**
 * Supports multiple UI modes by driving the adapter w/different datasets.
 */
class FollowTeamsAdapter(private val onFtueTeamClickedListener: OnFtueTeamClickedListener,
                         private val onNearbyTeamsPromoClickedListener: OnNearbyTeamsPromoClickedListener,
                         private val followedTeamAnimationListener: FollowedTeamAnimationListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The new list is stored before dispatchUpdatesTo, so getItem and getItemCount return the new
     * items while the updates are applied. Setting null, or setting the first list, skips diffing
     * and reloads everything.
     */
    var dataList : FollowTeamsDataList? = null
        set(dataList) {
            // if there is an existing list and a new list, then can process via diff utils
            val existingDataList = field
            if (existingDataList != null && dataList != null) {
                // save it
                field = dataList

                val oldList: List<IDiffCompare> = existingDataList.items
                val newList: List<IDiffCompare> = dataList.items

                val diffCallback = GenericDiffCallback(oldList, newList)
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                diffResult.dispatchUpdatesTo(this)
            } else {
                // otherwise just set it & invalidate all the views
                field = dataList
                notifyDataSetChanged()
            }
        }

    /**
     * Example: an FtueTeam with isSelected true gets FollowedTeamViewHolder.type. If a later list
     * flips it to false, it reports UnfollowedTeamViewHolder.type and is shown in the other holder
     * kind. Any other item class, or a null from an out-of-range position, throws.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return when (data) {
            is NearbyTeamsPromo ->  {
                NearbyTeamsPromoViewHolder.type
            }
            is NearbyTeamsEmpty ->  {
                NearbyTeamsEmptyViewHolder.type
            }
            is FtueHeader ->  {
                FollowTeamsHeaderViewHolder.type
            }
            is FtueTeam ->  {
                if (data.isSelected) {
                    FollowedTeamViewHolder.type
                } else {
                    UnfollowedTeamViewHolder.type
                }
            }
            else ->  {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    /**
     * Every constant that getItemViewType returns needs a branch here. Adding a new item class
     * therefore needs both a type there and a holder here, or one of the two methods throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType  == NearbyTeamsPromoViewHolder.type) {
            NearbyTeamsPromoViewHolder(parent, onNearbyTeamsPromoClickedListener)
        } else if (viewType  == NearbyTeamsEmptyViewHolder.type) {
            NearbyTeamsEmptyViewHolder(parent)
        } else if (viewType  == FollowTeamsHeaderViewHolder.type) {
            FollowTeamsHeaderViewHolder(parent)
        } else if (viewType  == UnfollowedTeamViewHolder.type) {
            UnfollowedTeamViewHolder(parent, onFtueTeamClickedListener)
        } else if (viewType  == FollowedTeamViewHolder.type) {
            FollowedTeamViewHolder(parent, onFtueTeamClickedListener, followedTeamAnimationListener)
        } else {
            throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the holder having been created from getItemViewType for this same
        // position. NearbyTeamsEmptyViewHolder carries no data and is never bound, and the promo
        // holder receives only the requestingLocation flag.
        val item: IFollowTeamsItem? = getItem(position)
        if (holder is FollowTeamsHeaderViewHolder) {
            holder.bind(item as FtueHeader)
        } else if (holder is UnfollowedTeamViewHolder) {
            holder.bind(item as FtueTeam)
        } else if (holder is FollowedTeamViewHolder) {
            holder.bind(item as FtueTeam)
        } else if (holder is NearbyTeamsPromoViewHolder) {
            holder.bind((item as NearbyTeamsPromo).requestingLocation)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Returns null when no list is set or when position is at or past the size.
     */
    fun getItem(position: Int): IFollowTeamsItem? {
        val size = dataList?.items?.size ?: 0
        if (size > position) {
            return dataList?.items?.get(position)
        }
        return null
    }

    /**
     * Marker for every item a FollowTeamsDataList can hold. Extending IDiffCompare lets the items
     * be handed to GenericDiffCallback as List<IDiffCompare>.
     */
    interface IFollowTeamsItem : IDiffCompare {}
}
