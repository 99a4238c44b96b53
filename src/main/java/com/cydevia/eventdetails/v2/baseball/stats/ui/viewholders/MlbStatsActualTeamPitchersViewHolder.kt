/*
 * Shows a team's pitching totals as a RecyclerView row: the layout is inflated in the constructor
 * and wrapped by its binding, then bind writes the model's values into thirteen text views.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamPitchers
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsMlbPitchersActualTeamBinding

class MlbStatsActualTeamPitchersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    /**
     * Made once per holder from the inflated view, so bind needs no view lookups.
     */
    private val binding = GametrackerStatsMlbPitchersActualTeamBinding.bind(itemView)

    /**
     * Overwrites each of its fields on every call, so a recycled row shows only the current model.
     */
    fun bind(model: MlbStatsActualTeamPitchers) {
        binding.gametrackerStatsPitcherGamesPlayed.text = model.gamesPlayed
        binding.gametrackerStatsPitcherGamesStarted.text = model.gamesStarted
        binding.gametrackerStatsPitcherInningsPitched.text = model.inningsPitched
        binding.gametrackerStatsPitcherEra.text = model.era
        binding.gametrackerStatsPitcherWins.text = model.wins
        binding.gametrackerStatsPitcherLosses.text = model.losses
        binding.gametrackerStatsPitcherSaves.text = model.saves
        binding.gametrackerStatsPitcherBaseOnBalls.text = model.baseOnBalls
        binding.gametrackerStatsPitcherStrikeOuts.text = model.strikeOuts
        binding.gametrackerStatsPitcherHits.text = model.hits
        binding.gametrackerStatsPitcherRuns.text = model.runs
        binding.gametrackerStatsPitcherEarnedRuns.text = model.earnedRuns
        binding.gametrackerStatsPitcherWalksAndHitsPerInningPitched.text = model.walksAndHitsPerInningsPitched
    }

    companion object {
        private val layout = R.layout.gametracker_stats_mlb_pitchers_actual_team
        /**
         * The view type reuses the layout resource id.
         */
        val type = layout
    }
}
