/*
 * Binds the checklist card, which holds a horizontal list of entries, a progress bar with a text
 * tag, and a hide/show button. The hidden state collapses the list and progress and switches to
 * brand colors. The visible state uses theme colors and builds a fresh adapter from the model's
 * entries. Entry taps pass straight through to the item holders via the shared checklist listener.
 * The hide button only reports the current hidden flag to the dismiss listener; the holder never
 * flips the flag itself, so the visible change comes from a later `bind` with a new model.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.model.MoreCheckList
import com.cydevia.leaguesections.more.ui.adapters.MoreCheckListAdapter
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cydevia.leaguesections.more.ui.model.MoreDismissClickListener
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreChecklistViewholderBinding

class MoreCheckListViewHolder(parent: ViewGroup, private val moreCheckListClickListener: MoreCheckListClickListener, dismissCheckListClickListener: MoreDismissClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.more_checklist_viewholder
        val type = layout
        /**
         * With max fixed at 100, a currentProgress of 40 fills 40/100 of the bar.
         */
        private const val PROGRESS_MAX = 100
    }

    private var binding: MoreChecklistViewholderBinding
    private var currentCheckList: MoreCheckList? = null

    init {
        binding = MoreChecklistViewholderBinding.bind(itemView)
        binding.checklistHideButton.setOnClickListener {
            // Before the first `bind`, currentCheckList is null and the button does nothing.
            currentCheckList?.let { checklist ->
               dismissCheckListClickListener.onDismissClicked(checklist.hidden)
            }
        }
    }

    fun bind(moreCheckList: MoreCheckList) {
        currentCheckList = moreCheckList
        // Every view touched in one branch is also set in the other, so a recycled holder never
        // keeps styling from the previous state.
        if (moreCheckList.hidden) {
            binding.checklistViewholder.setBackgroundColor(itemView.resources.getColor(R.color.brand_light, null))
            binding.moreChecklistCta.setTextColor(itemView.resources.getColor(R.color.brand_dark, null))
            // The button label comes from the SportCaster singleton and reads "show" when hidden
            // and "hide" when visible.
            binding.checklistHideButton.setText(SportCaster.getInstance().getText(R.string.ftue_checklist_show))
            binding.checklistHideButton.setTextColor(itemView.resources.getColor(R.color.brand_dark, null))
            // GONE removes these views from layout entirely, so the hidden card shrinks to its
            // header and button.
            binding.recycler.visibility = View.GONE
            binding.checklistProgress.visibility = View.GONE
            binding.progressTag.visibility = View.GONE
        } else {
            binding.checklistViewholder.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            binding.moreChecklistCta.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            binding.checklistHideButton.setText(SportCaster.getInstance().getText(R.string.ftue_checklist_hide))
            binding.checklistHideButton.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.colorSecondary))
            binding.recycler.visibility = View.VISIBLE
            binding.checklistProgress.visibility = View.VISIBLE
            binding.progressTag.visibility = View.VISIBLE
            // A new adapter and layout manager are created on every visible `bind`, so entries
            // always reflect the model passed in.
            val adapter = MoreCheckListAdapter(moreCheckListClickListener, moreCheckList.checkList)
            // HORIZONTAL with reverseLayout false lays entries out left to right.
            binding.recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recycler.adapter = adapter
            binding.checklistProgress.max = PROGRESS_MAX
            binding.checklistProgress.progress = moreCheckList.currentProgress
            // The tag text comes from the model separately from the bar value, so the two are not
            // derived from each other here.
            binding.progressTag.setText(moreCheckList.currentProgressText)
        }
    }

}
