/*
 * Fills the team punt return totals row of a football box score, writing the model's ready-made
 * strings into the returns, yards, average, longest and touchdown columns. It holds no state
 * besides the view binding.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePuntreturnsTeamStatItemBinding

class PuntReturnsTeamStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_puntreturns_team_stat_item
        @JvmField
        val type = layout
    }

    private val binding = FootballBoxscorePuntreturnsTeamStatItemBinding.bind(itemView)

    /**
     * Each call overwrites all five columns, so a reused row shows only the latest model's totals.
     */
    fun bind(model: PuntReturnsTeamStatsModel) {

        binding.boxscoreTeampuntreturnsStatRet.text = model.returns
        binding.boxscoreTeampuntreturnsStatYds.text = model.yards
        binding.boxscoreTeampuntreturnsStatAvg.text = model.average
        binding.boxscoreTeampuntreturnsStatLg.text = model.longestReturn
        binding.boxscoreTeampuntreturnsStatTd.text = model.touchDowns
    }
}
