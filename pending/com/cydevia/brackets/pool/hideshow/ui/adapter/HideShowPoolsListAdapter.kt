/*
 * Shows the rows of a HideShowDataList in a RecyclerView, picking one of three view holders by the
 * row model's class. setDataList hands the items to ListAdapter, which diffs them against the
 * current list on a background thread using diffItemCallback. getItemViewType and
 * onCreateViewHolder must agree on the type constants for rows to be created.
 */
package com.cydevia.brackets.pool.hideshow.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowDescriptionModel
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowHeaderModel
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.brackets.pool.hideshow.ui.model.OnHideShowPoolClickListener
import com.cydevia.brackets.pool.hideshow.ui.viewholder.HideShowDescriptionViewHolder
import com.cydevia.brackets.pool.hideshow.ui.viewholder.HideShowHeaderViewHolder
import com.cydevia.brackets.pool.hideshow.ui.viewholder.HideShowPoolViewHolder

/**
 * This represents the top-level [RecyclerView.Adapter] for the "Show / Hide Pools" screen.
 * It allows users to show/hide Brackets Pools from the Lobby.
 *
 * @property [onHideShowPoolClickListener] - Contains actions for hiding/showing pools.
 */
class HideShowPoolsListAdapter(
    private val onHideShowPoolClickListener: OnHideShowPoolClickListener
) : ListAdapter<IHideShowItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * ListAdapter ignores a resubmitted instance of the same list, so each update needs a newly
     * built HideShowDataList.
     */
    fun setDataList(dataList: HideShowDataList) {
        submitList(dataList.items)
    }

    /**
     * viewType comes from getItemViewType. Only pool rows receive the click listener, and an
     * unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HideShowHeaderViewHolder.type -> HideShowHeaderViewHolder(parent)
            HideShowPoolViewHolder.type -> HideShowPoolViewHolder(parent, onHideShowPoolClickListener)
            HideShowDescriptionViewHolder.type -> HideShowDescriptionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts hold because getItemViewType chose the holder from this same item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HideShowHeaderViewHolder -> {
                holder.bind(item as HideShowHeaderModel)
            }
            is HideShowPoolViewHolder -> {
                holder.bind(item as HideShowPoolModel)
            }
            is HideShowDescriptionViewHolder -> {
                holder.bind(item as HideShowDescriptionModel)
            }
        }
    }

    /**
     * An IHideShowItem that is none of these three model classes throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HideShowHeaderModel -> HideShowHeaderViewHolder.type
            is HideShowPoolModel -> HideShowPoolViewHolder.type
            is HideShowDescriptionModel -> HideShowDescriptionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }
}
