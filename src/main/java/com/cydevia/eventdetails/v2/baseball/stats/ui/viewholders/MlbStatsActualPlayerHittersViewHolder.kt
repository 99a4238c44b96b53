/*
 * Shows one player's hitting stats as a RecyclerView row: the constructor inflates the layout, the
 * binding wraps that view once, and bind copies each model field into its text view.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerHitters
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsMlbHittersActualPlayerBinding

class MlbStatsActualPlayerHittersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    /**
     * Bound once at construction, so bind only sets text and does no view lookups.
     */
    private val binding = GametrackerStatsMlbHittersActualPlayerBinding.bind(itemView)

    /**
     * Writes every field on each call, so a recycled row keeps no value from its previous model.
     */
    fun bind(model: MlbStatsActualPlayerHitters) {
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
        private val layout = R.layout.gametracker_stats_mlb_hitters_actual_player
        /**
         * The same layout id serves as the view type.
         */
        val type = layout
    }
}
