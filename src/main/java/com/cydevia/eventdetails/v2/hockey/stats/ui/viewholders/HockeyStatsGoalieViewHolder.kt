/*
 * Inflates the goalie stats row and fills its text views from a HockeyStatsGoalieUiModel. The
 * layout resource id also serves as the view type, so an adapter can use it to choose this holder
 * when creating views. The view binding is created once per holder, and bind reuses it each time
 * the row is recycled.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsGoalieUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsNhlGoalieBinding

class HockeyStatsGoalieViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_nhl_goalie
        /**
         * Using the layout id as the view type keeps it distinct from holders that inflate other
         * layouts.
         */
        val type = layout
    }

    private val binding = GametrackerStatsNhlGoalieBinding.bind(itemView)

    /**
     * Copies each model value into its view with no formatting, so the model must already hold
     * display-ready text. Every view listed here is overwritten on each call, so a recycled row
     * keeps none of these values from its previous player.
     */
    fun bind(model: HockeyStatsGoalieUiModel) {
        binding.gametrackerStatsGoalieGamesPlayed.text = model.games
        binding.gametrackerStatsGoalieWins.text = model.wins
        binding.gametrackerStatsGoalieLosses.text = model.losses
        binding.gametrackerStatsGoalieOvertimeLosses.text = model.overtimeLosses
        binding.gametrackerStatsGoalieGoalsAgainst.text = model.goalsAgainst
        binding.gametrackerStatsGoalieShutouts.text = model.shutouts
        binding.gametrackerStatsGoalieSaves.text = model.saves
        binding.gametrackerStatsGoalieSavePercentage.text = model.savePercentage
        binding.gametrackerStatsGoalieTimeOnIce.text = model.timeOnIce
        binding.gametrackerStatsGoalieShotsAgainst.text = model.shotsAgainst
        binding.gametrackerStatsGoalieGoalsAgainstAvg.text = model.goalsAgainstAverage
        binding.gametrackerStatsGoaliePowerPlayGoalsAgainst.text = model.powerPlayGoalsAgainst
        binding.gametrackerStatsGoalieShortHandedGoalsAgainst.text = model.shortHandedGoalsAgainst
    }
}
