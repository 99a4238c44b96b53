/*
 * Shows home pill items in a RecyclerView, using one view type and one PillViewHolder per item,
 * with every holder sharing the same selection listener. ListAdapter's differ compares submitted
 * lists off the main thread through diffItemCallback. That callback defers identity and content
 * checks to the items' own areItemsSame and areContentsSame.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.cydevia.leaguesections.home.common.ui.model.HomePillItem
import com.cydevia.leaguesections.home.common.ui.model.OnHomePillSelectedListener
import com.cydevia.leaguesections.home.common.ui.viewholder.PillViewHolder

class HomePillsAdapter(
        private val onHomePillSelectedListener: OnHomePillSelectedListener
) : ListAdapter<HomePillItem, PillViewHolder>(diffItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PillViewHolder {
        return PillViewHolder(parent, onHomePillSelectedListener)
    }

    override fun onBindViewHolder(holder: PillViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }
}

/**
 * Because this top-level value is private, it is visible only in this file, so the same name in
 * SprinklrMixedMediaListAdapter.kt does not clash.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<HomePillItem>() {

    override fun areItemsTheSame(oldItem: HomePillItem, newItem: HomePillItem): Boolean =
            oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(oldItem: HomePillItem, newItem: HomePillItem): Boolean =
            oldItem.areContentsSame(newItem)

}
