/*
 * Fills a team fumbles row with three values from the model: fumbles, fumbles lost and fumbles
 * recovered, each in its own view of the inflated layout.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreFumblesTeamStatItemBinding

class FumblesTeamStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreFumblesTeamStatItemBinding.bind(itemView)

    fun bind(model: FumblesTeamStatsModel) {
        binding.boxscoreTeamfumblesStatFum.setText(model.fumbles)
        binding.boxscoreTeamfumblesStatLost.setText(model.fumblesLost)
        binding.boxscoreTeamfumblesStatRec.setText(model.fumblesRecovered)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_fumbles_team_stat_item
        /**
         * The layout resource id is reused as the view type number, so the type and the layout to
         * inflate are always the same value.
         */
        const val type = layout
    }
}
