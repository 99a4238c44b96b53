/*
 * Feeds favorite-expert items into a RecyclerView. setExperts hands a new list to ListAdapter,
 * which diffs it against the current list with diffItemCallback. Rows are then created and bound
 * through FavoriteExpertViewHolder, and every holder shares the one removal listener.
 */
package com.cydevia.settings.experts.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.settings.experts.ui.model.FavoriteExpertSettingItem
import com.cydevia.settings.experts.ui.viewholders.FavoriteExpertViewHolder
import com.cydevia.settings.teams.ui.ExpertRemovedListener

/**
 * Simple adapter for favorite custom experts in settings.
 */

internal val diffItemCallback = object : DiffUtil.ItemCallback<FavoriteExpertSettingItem>() {
    // Rows count as the same item when their ids match; only such pairs go on to the content
    // check.
    override fun areItemsTheSame(oldItem: FavoriteExpertSettingItem, newItem: FavoriteExpertSettingItem) = oldItem.areItemsSame(newItem)
    // Compares name and headshot URL, so a changed name redraws the row in place rather than
    // treating it as a new row.
    override fun areContentsTheSame(oldItem: FavoriteExpertSettingItem, newItem: FavoriteExpertSettingItem) = oldItem.areContentsSame(newItem)
}

class FavoriteExpertsAdapter(val expertRemovedListener: ExpertRemovedListener) : ListAdapter<FavoriteExpertSettingItem, FavoriteExpertViewHolder>(diffItemCallback) {


    /**
     * ListAdapter diffs off the main thread and ignores a resubmitted identical list instance.
     */
    fun setExperts(expertsList: List<FavoriteExpertSettingItem>) {
        submitList(expertsList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteExpertViewHolder {
        return FavoriteExpertViewHolder(parent, expertRemovedListener)
    }

    override fun onBindViewHolder(holder: FavoriteExpertViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
