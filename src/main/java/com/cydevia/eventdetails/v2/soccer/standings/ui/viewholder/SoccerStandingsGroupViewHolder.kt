/*
 * Inflates a group label row for the soccer standings list; bind writes the group name and applies
 * the background drawable chosen by the model, so each group label can carry its own background.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingGroupModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsGroupLabelBinding

class SoccerStandingsGroupViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        /**
         * The layout resource id doubles as the type value returned here.
         */
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_group_label
    }

    private val binding = SoccerStandingsGroupLabelBinding.bind(itemView)

    fun bind(model: SoccerStandingGroupModel) {
        binding.groupName.setText(model.groupName)
        // This is set on every bind so a recycled holder does not keep another group's background.
        binding.background.setBackgroundResource(model.backgroundDrawableResId)
    }
}
