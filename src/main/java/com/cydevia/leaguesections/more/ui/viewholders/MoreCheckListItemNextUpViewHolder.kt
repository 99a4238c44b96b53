/*
 * Shows a "next up" checklist entry with its title and optional image. Tapping it hands the item
 * to MoreCheckListClickListener only while the task is still unfinished.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.more.model.MoreCheckListItem
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreChecklistNextUpViewholderBinding

class MoreCheckListItemNextUpViewHolder(parent: ViewGroup,
                                        moreCheckListClickListener: MoreCheckListClickListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.more_checklist_next_up_viewholder
        val type = layout
    }

    private var binding = MoreChecklistNextUpViewholderBinding.bind(itemView)
    private var currentCheckListItem: MoreCheckListItem? = null

    init {
        itemView.setOnClickListener {
            // Completed tasks swallow the tap, and nothing fires before the first bind because the
            // item is still null.
            currentCheckListItem?.let { item ->
                if (!item.hasUserCompletedTask) moreCheckListClickListener.onCheckListItemClicked(item)
            }
        }
    }

    fun bind(moreCheckListItem: MoreCheckListItem) {
        // Stored so the click listener set in init acts on the item now shown.
        currentCheckListItem = moreCheckListItem
        binding.itemTitle.text = moreCheckListItem.itemTitle
        // The image is set only when backgroundImage holds a resource id; when it is null, the
        // image view is left unchanged.
        moreCheckListItem.backgroundImage?.let { binding.itemImg.setImageResource(it) }
    }
}
