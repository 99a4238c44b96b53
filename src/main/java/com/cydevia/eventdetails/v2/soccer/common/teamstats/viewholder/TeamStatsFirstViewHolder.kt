/*
 * Row holder that inflates team_stats_row_first and binds only the stat texts and highlighting
 * through bindToModel; it has no ranking bar.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsIncludeBinding

internal class TeamStatsFirstViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val includeBinding: TeamStatsIncludeBinding = TeamStatsIncludeBinding.bind(itemView)

    fun bind(model: TeamStatsItem) {
        val context = itemView.context
        bindToModel(context, includeBinding, model)
    }

    companion object {
        private const val layout: Int = R.layout.team_stats_row_first

        /**
         * The view type is the layout resource id itself, so each holder's type stays distinct as
         * long as each one uses its own layout.
         */
        const val type: Int = layout
    }
}
