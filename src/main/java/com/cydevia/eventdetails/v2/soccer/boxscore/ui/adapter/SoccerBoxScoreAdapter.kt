/*
 * Shows a soccer box-score list of ISoccerBoxScoreItem rows in a RecyclerView. setList passes the
 * new items to an AsyncListDiffer, which diffs them off the main thread through each item's
 * areItemsSame and areContentsSame, then updates currentList and notifies the adapter. Every other
 * method reads currentList, so counts and bindings follow the last applied list, not the last
 * submitted one.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.ThemedSegmentControlViewHolder
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerBoxScoreDataList
import com.cysario.sclib.R

class SoccerBoxScoreAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ISoccerBoxScoreItem : IDiffCompare

    private val asyncListDiffer = AsyncListDiffer<ISoccerBoxScoreItem>(this,
            object : DiffUtil.ItemCallback<ISoccerBoxScoreItem>() {
                override fun areItemsTheSame(oldItem: ISoccerBoxScoreItem, newItem: ISoccerBoxScoreItem): Boolean {
                    return oldItem.areItemsSame(newItem)
                }

                override fun areContentsTheSame(oldItem: ISoccerBoxScoreItem, newItem: ISoccerBoxScoreItem): Boolean {
                    return oldItem.areContentsSame(newItem)
                }
            }
    )

    fun setList(list: SoccerBoxScoreDataList) {
        asyncListDiffer.submitList(list.dataItems)
    }

    /**
     * View types reuse existing identifiers: the segment control's layout id and
     * GametrackerAttributionViewHolder.type. Any other item, including a null from getItem,
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is ThemedSegmentControlModel -> R.layout.themed_segment_view_holder
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Creation must accept every value getItemViewType can return; any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.themed_segment_view_holder -> ThemedSegmentControlViewHolder(parent)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * Only segment-control holders receive data here; attribution holders are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(holder) {
            is ThemedSegmentControlViewHolder -> holder.bind(item as ThemedSegmentControlModel)
        }
    }

    /**
     * Bounds-checked lookup that returns null, instead of throwing, for positions outside
     * currentList.
     */
    fun getItem(position: Int): ISoccerBoxScoreItem? {
        return when {
            position < 0 || position >= asyncListDiffer.currentList.size -> null
            else -> asyncListDiffer.currentList[position]
        }
    }
}
