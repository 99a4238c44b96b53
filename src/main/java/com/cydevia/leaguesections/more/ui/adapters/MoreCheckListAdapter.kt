/*
 * Shows a fixed list of check list entries, set once through the constructor, in a RecyclerView.
 * Each entry's isNextUp flag picks one of two holder types, and both get the same click listener.
 * Binding casts the holder by reading that flag again.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.more.model.MoreCheckListItem
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cydevia.leaguesections.more.ui.viewholders.MoreCheckListItemNextUpViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreCheckListItemViewHolder

class MoreCheckListAdapter(
    private val moreCheckListClickListener: MoreCheckListClickListener,
    private val payload: List<MoreCheckListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A position beyond payload throws here, while onBindViewHolder skips such a position without
     * error.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: throw IllegalStateException("Invalid item at $position")

        return if (item.isNextUp) {
            MoreCheckListItemNextUpViewHolder.type
        } else {
            MoreCheckListItemViewHolder.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the next-up one falls to the plain holder, so nothing throws
        // here.
        return if (viewType == MoreCheckListItemNextUpViewHolder.type) {
            MoreCheckListItemNextUpViewHolder(parent, moreCheckListClickListener)
        } else {
            MoreCheckListItemViewHolder(parent, moreCheckListClickListener)
        }
    }

    override fun getItemCount(): Int = payload.size

    /**
     * The cast holds as long as the item's isNextUp still matches the value read when its view
     * type was chosen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            if (item.isNextUp) {
                (holder as MoreCheckListItemNextUpViewHolder).bind(item)
            } else {
                (holder as MoreCheckListItemViewHolder).bind(item)
            }
        }
    }

    /**
     * The size check turns positions at or past the end into null; with 3 entries, position 3
     * gives null.
     */
    private fun getItem(position: Int): MoreCheckListItem? {
        return if (payload.size > position) payload[position] else null
    }
}
