/*
 * Feeds NewsTaagTeamVideoModel items into a RecyclerView through ListAdapter, which diffs each
 * submitted list against the previous one using the callback defined below the class. Every row
 * gets a new NewsTaagTeamVideoViewHolder sharing the same optional click listener, and binding
 * just hands the item at that position to the holder.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoModel
import com.cydevia.leaguesections.news.ui.model.OnTaagTeamVideoClickedListener
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagTeamVideoViewHolder
import androidx.recyclerview.widget.DiffUtil

class NewsTaagTeamVideoListAdapter(
        private val onTaagTeamVideoClickedListener: OnTaagTeamVideoClickedListener?
) : ListAdapter<NewsTaagTeamVideoModel, NewsTaagTeamVideoViewHolder>(diffItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsTaagTeamVideoViewHolder {
        return NewsTaagTeamVideoViewHolder(parent, onTaagTeamVideoClickedListener)
    }

    override fun onBindViewHolder(holder: NewsTaagTeamVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}

/**
 * Both checks are delegated to the model, so areItemsSame and areContentsSame alone decide row
 * identity and when a row is redrawn.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<NewsTaagTeamVideoModel>() {
    override fun areItemsTheSame(oldItem: NewsTaagTeamVideoModel, newItem: NewsTaagTeamVideoModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: NewsTaagTeamVideoModel, newItem: NewsTaagTeamVideoModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
