/*
 * Inflates the skater stats row and fills its text views from a HockeyStatsSkaterUiModel. The
 * layout resource id also serves as the view type that an adapter matches to create this holder.
 * The binding is created once in the holder, and bind is called again for each player the recycled
 * row shows. Every value is copied as given, except the shootout cell, which joins two values.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsSkaterUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsNhlSkaterBinding

class HockeyStatsSkaterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_nhl_skater
        /**
         * The view type is the layout resource id itself, so it stays distinct from holders that
         * inflate other layouts.
         */
        val type = layout
    }

    private val binding = GametrackerStatsNhlSkaterBinding.bind(itemView)

    /**
     * Each view set here is overwritten on every call, so a recycled row keeps no stale value in
     * these cells.
     */
    fun bind(model: HockeyStatsSkaterUiModel) {
        binding.gametrackerStatsSkaterGamesPlayed.text = model.games
        binding.gametrackerStatsSkaterGoals.text = model.goals
        binding.gametrackerStatsSkaterAssists.text = model.assists
        binding.gametrackerStatsSkaterPlusMinus.text = model.plusMinusRatio
        binding.gametrackerStatsSkaterPenaltyMinutes.text = model.penaltyMinutes
        binding.gametrackerStatsSkaterPoints.text = model.points
        binding.gametrackerStatsSkaterPowerPlayGoals.text = model.powerPlayGoals
        binding.gametrackerStatsSkaterPowerPlayAssists.text = model.powerPlayAssists
        binding.gametrackerStatsSkaterShortHandedGoals.text = model.shortHandedGoals
        binding.gametrackerStatsSkaterShortHandedAssists.text = model.shortHandedAssists
        binding.gametrackerStatsSkaterGameWinningGoals.text = model.gameWinningGoals
        binding.gametrackerStatsSkaterOvertimeGoals.text = model.overtimeGoals
        binding.gametrackerStatsSkaterShotsOnGoal.text = model.shotsOnGoal
        binding.gametrackerStatsSkaterAvgTimeOnIce.text = model.timeOnIce
        binding.gametrackerStatsSkaterFaceoffsWon.text = model.faceOffsWonPercentage
        binding.gametrackerStatsSkaterShiftsPerGame.text = model.shiftsGamesRatio
        binding.gametrackerStatsSkaterTotalPenalties.text = model.penalties
        binding.gametrackerStatsSkaterMajorPenalties.text = model.penaltiesMajor
        binding.gametrackerStatsSkaterMinorPenalties.text = model.penaltiesMinor
        // Joins made and attempted shootouts into a single cell. For example, shootoutGoals 2 and
        // shootoutAttempts 5 display as "2/5".
        binding.gametrackerStatsSkaterShootoutGoalsMadeAttempted.text = "${model.shootoutGoals}/${model.shootoutAttempts}"
    }
}
