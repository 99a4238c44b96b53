/*
 * Shows a WeekHeaderModel's text in a row inflated from the group header layout, and uses that
 * layout id as the view type so an adapter can match rows to this holder.
 */
package com.cydevia.leaguesections.scores.calendar.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.scores.calendar.ui.model.WeekHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RecyclerGroupHeaderBinding

class ScoresWeekHeaderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false)
)
{
    val binding = RecyclerGroupHeaderBinding.bind(itemView)

    fun bind(model: WeekHeaderModel) {
        binding.recyclerGroupHeaderText.text = model.text
    }

    companion object {
        private val layout = R.layout.recycler_group_header
        @JvmField
        val type = layout
    }
}
