/*
 * Shows one row of team punting totals in the football box score list. The constructor inflates
 * the row layout without attaching it, since RecyclerView attaches holder views itself, and bind
 * copies the model's five preformatted values onto the row's text views.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePuntingTeamStatsItemBinding

class PuntingTeamStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscorePuntingTeamStatsItemBinding = FootballBoxscorePuntingTeamStatsItemBinding.bind(itemView)

    companion object {
        private const val layout = R.layout.football_boxscore_punting_team_stats_item
        // The layout resource id doubles as the view type value, so callers can match this holder
        // to its layout with one constant.
        const val type = layout
    }

    fun bind(model: PuntingTeamStatsModel) {
        binding.apply {
            boxscoreTeampuntingStatPunts.text = model.punts
            boxscoreTeampuntingStatAvg.text = model.averageYardsPerPunt
            boxscoreTeampuntingStatLg.text = model.longestPunt
            boxscoreTeampuntingStatTb.text = model.touchBacks
            boxscoreTeampuntingStatIn20.text = model.in20
        }
    }
}
