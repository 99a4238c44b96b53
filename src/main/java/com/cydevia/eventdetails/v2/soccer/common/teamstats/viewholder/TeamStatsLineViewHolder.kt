/*
 * Row holder for team_stats_line_row. Each bind fills the stat texts through bindToModel, then the
 * ranking bar through bindToLine, both from the same model.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsIncludeBinding
import com.cysario.sclib.databinding.TeamStatsLineRowBinding

internal class TeamStatsLineViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Both bindings wrap one itemView: binding supplies statLineView, and includeBinding supplies
     * the label and the two stat texts.
     */
    private val binding: TeamStatsLineRowBinding = TeamStatsLineRowBinding.bind(itemView)
    private val includeBinding: TeamStatsIncludeBinding = TeamStatsIncludeBinding.bind(itemView)

    fun bind(model: TeamStatsItem) {
        bindToModel(itemView.context, includeBinding, model)
        bindToLine(itemView.context, binding.statLineView, model)
    }

    companion object {
        private val layout: Int
            get() = R.layout.team_stats_line_row

        /**
         * Returns the layout resource id on each access, which keeps this view type distinct from
         * the other row holders.
         */
        val type: Int
            get() = layout
    }
}
