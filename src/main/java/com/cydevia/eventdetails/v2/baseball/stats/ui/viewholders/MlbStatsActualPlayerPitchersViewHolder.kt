/*
 * Shows one player's pitching stats as a RecyclerView row: construction inflates the layout and
 * wraps it in a view binding, after which bind fills the row's text views from the model.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerPitchers
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsMlbPitchersActualPlayerBinding

class MlbStatsActualPlayerPitchersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    /**
     * Created once per holder from the inflated itemView; bind relies on it instead of finding
     * views each time.
     */
    private val binding = GametrackerStatsMlbPitchersActualPlayerBinding.bind(itemView)

    /**
     * Every field is overwritten on each call, so a reused row shows only the new model's values.
     */
    fun bind(model: MlbStatsActualPlayerPitchers) {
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
        binding.gametrackerStatsPitcherHomeruns.text = model.homeRuns
        binding.gametrackerStatsPitcherEarnedRuns.text = model.earnedRuns
        binding.gametrackerStatsPitcherWalksAndHitsPerInningPitched.text = model.walksAndHitsPerInningsPitchedAverage
    }

    companion object {
        private val layout = R.layout.gametracker_stats_mlb_pitchers_actual_player
        /**
         * The view type equals the layout resource id.
         */
        val type = layout
    }
}
