/*
 * Shows a team's total hitting line in a box score row, using the same inflate-then-bind steps as
 * the per-hitter stats holder; bind copies eight counting stats from HitterTeamStatsModel into the
 * row's text views.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreHittersTeamStatItemBinding

class HitterTeamStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_hitters_team_stat_item
        private const val layout = R.layout.baseball_boxscore_hitters_team_stat_item
    }

    private val binding = BaseballBoxscoreHittersTeamStatItemBinding.bind(itemView)

    /**
     * Unlike the per-hitter row, bind sets no average, on-base, slugging, OPS or fantasy-point
     * views and never changes the background, so the row keeps the layout's own background.
     */
    fun bind(teamHitterStats: HitterTeamStatsModel) {
        binding.hitterStatAb.text = teamHitterStats.atBats
        binding.hitterStatBb.text = teamHitterStats.walks
        binding.hitterStatHits.text = teamHitterStats.hits
        binding.hitterStatHrs.text = teamHitterStats.hr
        binding.hitterStatK.text = teamHitterStats.strikeOuts
        binding.hitterStatLob.text = teamHitterStats.leftOnBase
        binding.hitterStatRbi.text = teamHitterStats.rbis
        binding.hitterStatRuns.text = teamHitterStats.runs
    }
}
