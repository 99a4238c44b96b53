/*
 * Inflates a team pitching totals row and fills seven columns from a PitcherTeamStatsModel:
 * innings, hits, runs, earned runs, walks, strikeouts and home runs. Unlike the single pitcher
 * row, it sets no ERA, WHIP or fantasy points.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscorePitchersTeamStatItemBinding

class PitcherTeamStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = BaseballBoxscorePitchersTeamStatItemBinding.bind(itemView)

    /**
     * Each rebind replaces all seven values with the new team's, as given and without formatting.
     */
    fun bind(teamPitcherStats: PitcherTeamStatsModel) {
        binding.boxscoreTeampitcherStatIp.text = teamPitcherStats.inningsPitched
        binding.boxscoreTeampitcherStatHits.text = teamPitcherStats.hits
        binding.boxscoreTeampitcherStatRuns.text = teamPitcherStats.runs
        binding.boxscoreTeampitcherStatEarnedRuns.text = teamPitcherStats.earnedRuns
        binding.boxscoreTeampitcherStatWalks.text = teamPitcherStats.walks
        binding.boxscoreTeampitcherStatK.text = teamPitcherStats.strikeOuts
        binding.boxscoreTeampitcherStatHr.text = teamPitcherStats.homeRuns
    }

    companion object {
        private const val layout = R.layout.baseball_boxscore_pitchers_team_stat_item
        /**
         * Reuses the layout id as the view type.
         */
        const val type: Int = layout
    }
}
