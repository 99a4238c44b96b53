/*
 * Fills the team totals row of the interceptions section with interceptions, yards and touchdowns
 * from the model, one view per value.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreInterceptionsTeamStatItemBinding

class InterceptionsTeamStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreInterceptionsTeamStatItemBinding.bind(itemView)

    fun bind(model: InterceptionsTeamStatsModel) {
        binding.boxscoreTeaminterceptionsStatInt.setText(model.interceptions)
        binding.boxscoreTeaminterceptionsStatYds.setText(model.yards)
        binding.boxscoreTeaminterceptionsStatTds.setText(model.touchDowns)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_interceptions_team_stat_item
        /**
         * The value that selects this holder is the layout it inflates, so changing the layout
         * reference changes the view type too.
         */
        const val type = layout
    }
}
