package com.cydevia.playerprofile.stats.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.stats.model.PlayerProfileStatUiModel
import com.cydevia.playerprofile.stats.model.SeasonTeamsModel
import com.cydevia.playerprofile.stats.model.StatsSectionHeader
import com.cydevia.playerprofile.stats.viewholder.PlayerProfileStatViewHolder
import com.cydevia.playerprofile.stats.viewholder.SeasonTeamsViewHolder
import com.cydevia.playerprofile.stats.viewholder.StatsSectionHeaderViewHolder

class PlayerStatsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
    
    /*
     *  Generic interface restricting allowable data types to those implementing
     *  interface IPlayerStatsItem
     */
    
    interface IPlayerStatsItem : IDiffCompare {}
    
    var dataList : PlayerStatsDataList? = null
        set (newList) {
            val oldList = field
            // Diffing needs both lists, so assigning from or to null takes the full-reset path
            // below.
            if (null != oldList && null != newList) {
                // We've previously assigned data to this Adapter, and we're in the process of
                // re-assigning new data.  Take a moment to see if the new data list has any
                // meaningful differences from the old one.  If so, just apply the changes to
                // the Adapter without blowing away the entire existing dataset.
                field = newList
                // The field is assigned before dispatching so that getItemCount and getItem
                // already answer from the new list when the notifications arrive. Moves are not
                // detected, so a reordered item is reported as a removal plus an insertion.
                val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldList.dataItems, field?.dataItems), false)
                diffResult.dispatchUpdatesTo(this)
            }
            else {
                // Either the previous or the new data list is null, so we don't have
                // anything to compare here.  Just do the simple thing and reset the
                // entire Adapter.
                field = newList
                notifyDataSetChanged()
            }
        }

    /*
     *  Determines at run-time which view type should be used for rendering
     *  the item at the given position
     */
	override fun getItemViewType(position: Int): Int {
        // getItem returns null for a position outside the list, which ends in the error branch
        // below, as does an item of an unlisted type.
        val rowData = getItem(position)
        val result =  when {
            rowData is StatsSectionHeader       -> StatsSectionHeaderViewHolder.getType()
            rowData is PlayerProfileStatUiModel -> PlayerProfileStatViewHolder.getType()
            rowData is SeasonTeamsModel         -> SeasonTeamsViewHolder.getType()
            else                                    -> error("Invalid item at ${position}: ${rowData}")
        }
        return result
	}

    /*
     *  Factory method returning an instance of a RecyclerView.ViewHolder sub-class
     *  appropriately matching the indicated viewType
     */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder    : RecyclerView.ViewHolder
		// Must cover every type getItemViewType can return; any other value throws.
		when (viewType) {
            StatsSectionHeaderViewHolder.getType()   -> holder = StatsSectionHeaderViewHolder(parent)
            PlayerProfileStatViewHolder.getType()    -> holder = PlayerProfileStatViewHolder(parent)
            SeasonTeamsViewHolder.getType()          -> holder = SeasonTeamsViewHolder(parent)
            else                            -> throw IllegalArgumentException("Unknown viewType: ${viewType}")
		}
        return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowData = getItem(position)
        // The casts assume the holder was created for this position's view type; a mismatch throws
        // ClassCastException.
        when (holder) {
            is StatsSectionHeaderViewHolder -> { holder.bind(rowData as StatsSectionHeader) }
            is PlayerProfileStatViewHolder  -> { holder.bind(rowData as PlayerProfileStatUiModel) }
            is SeasonTeamsViewHolder -> { holder.bind(rowData as SeasonTeamsModel) }
		}
	}

	override fun getItemCount(): Int {
        return dataList?.dataItems?.size ?: 0
	}

    /*
     *  Returns the item of type IPlayerStatsItem appropriately positioned at the provided index
     */
	private fun getItem(position: Int): IPlayerStatsItem? {
        // Reading dataList once keeps the null check and the lookup on the same list. An empty
        // list gives the range 0..-1, which holds nothing, so every position yields null.
        val dList = dataList
        val item  : IPlayerStatsItem?
		if (null != dList && position in 0..(itemCount-1)) {
            item = dList.dataItems[position]
		} else {
            item = null
        }
        return item
	}
    
    /*
     *  Required by StickyHeaderHandler to obtain a reference to the raw data backing
     *  this Adapter for identifying items that have been marked as "sticky" and
     *  which should be pinned to the top of the Adapter's display while scrolling.
     */
	override fun getAdapterData(): List<*>? {
        // Returns the same list the adapter indexes, so sticky item positions match adapter
        // positions.
        return dataList?.dataItems
    }
}
