/*
 * Shows a team's hitting totals as a RecyclerView row, binding the same thirteen fields as the
 * player hitter row but through its own team layout and binding class.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamHitters
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsMlbHittersActualTeamBinding

class MlbStatsActualTeamHittersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    /**
     * Built once from itemView, so repeated bind calls touch only text and never search the view
     * tree.
     */
    private val binding = GametrackerStatsMlbHittersActualTeamBinding.bind(itemView)

    /**
     * Sets all thirteen fields every time, so no value from an earlier model survives when the row
     * is recycled.
     */
    fun bind(model: MlbStatsActualTeamHitters) {
        binding.gametrackerStatsHitterGamesPlayed.text = model.gamesPlayed
        binding.gametrackerStatsHitterAtBat.text = model.atBat
        binding.gametrackerStatsHitterRuns.text = model.runs
        binding.gametrackerStatsHitterHits.text = model.hits
        binding.gametrackerStatsHitterRunsBattedIn.text = model.runsBattedIn
        binding.gametrackerStatsHitterBattingAverage.text = model.battingAverage
        binding.gametrackerStatsHitterHomeRuns.text = model.homeRuns
        binding.gametrackerStatsHitterBaseOnBalls.text = model.baseOnBalls
        binding.gametrackerStatsHitterStrikeOuts.text = model.strikeOuts
        binding.gametrackerStatsHitterStolenBases.text = model.stolenBases
        binding.gametrackerStatsHitterOnBasePercentage.text = model.onBasePercentage
        binding.gametrackerStatsHitterSluggingPercentage.text = model.sluggingPercentage
        binding.gametrackerStatsHitterOnBasePlusSlugging.text = model.onBasePlusSlugging
    }

    companion object {
        private val layout = R.layout.gametracker_stats_mlb_hitters_actual_team
        /**
         * The layout id doubles as the view type.
         */
        val type = layout
    }
}
