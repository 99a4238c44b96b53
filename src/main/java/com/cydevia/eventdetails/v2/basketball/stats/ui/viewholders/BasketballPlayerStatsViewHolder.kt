/*
 * Inflates one basketball player-stats row for a RecyclerView and copies every value of a
 * BasketballStatsPlayerUiModel straight into its matching text view. The flagrant column's
 * visibility is chosen once in init from the league id, using the same Constants.isCollegeLeague
 * rule as the header holder, so header and rows hide the same column. bind only sets text and
 * never changes visibility, so the holder must be created, then bound for each model it shows.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballStatsPlayerUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsBasketballPlayerStatsBinding

/**
 * leagueId is read only in init, so a recycled holder keeps the flagrant visibility chosen at
 * creation even if bind later receives a model from another league.
 */
class BasketballPlayerStatsViewHolder(
    parent: ViewGroup,
    leagueId: Int
) :  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Property initializers run after the superclass constructor, so itemView already holds the
     * inflated layout when the binding is attached to it.
     */
    private val binding =
        GametrackerStatsBasketballPlayerStatsBinding.bind(itemView)

    init {
        // The flagrant column is hidden for college leagues
        binding.gametrackerStatsBasketballTotalFlagrant.visibility = if(Constants.isCollegeLeague(leagueId)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Overwrites every text view on each call, so a recycled row keeps no stale values from the
     * player it showed before. The model's fields are assigned as they are, with no formatting or
     * null handling here.
     */
    fun bind(model: BasketballStatsPlayerUiModel) {
        binding.gametrackerStatsBasketballGamesPlayed.text = model.gamesPlayed
        binding.gametrackerStatsBasketballTotalAssistToRatio.text =
            model.assistsToTurnoversRatio
        binding.gametrackerStatsBasketballGamesStarted.text = model.gamesStarted
        binding.gametrackerStatsBasketballMinPerGame.text = model.minutesPerGame
        binding.gametrackerStatsBasketballPointsPerGame.text = model.pointsPerGame
        binding.gametrackerStatsBasketballReboundsPerGame.text = model.reboundsPerGame
        binding.gametrackerStatsBasketballOffReboundsPerGame.text =
            model.offensiveReboundsPerGame
        binding.gametrackerStatsBasketballDefReboundsPerGame.text =
            model.defensiveReboundsPerGame
        binding.gametrackerStatsBasketballAssistsPerGame.text = model.assistsPerGame
        binding.gametrackerStatsBasketballTurnoversPerGame.text = model.turnoversPerGame
        binding.gametrackerStatsBasketballStealsPerGame.text = model.stealsPerGame
        binding.gametrackerStatsBasketballBlocksPerGame.text = model.blocksPerGame
        binding.gametrackerStatsBasketballFoulsPerGame.text = model.foulsPerGame
        binding.gametrackerStatsBasketballFieldGoalsMade.text = model.fieldGoalsMade
        binding.gametrackerStatsBasketballFieldGoalsAttempted.text =
            model.fieldGoalsAttempted
        binding.gametrackerStatsBasketballFieldGoalPercentage.text =
            model.fieldGoalsPercentage
        binding.gametrackerStatsBasketballThreePointersMade.text =
            model.threePointersMade
        binding.gametrackerStatsBasketballThreePointersAttempted.text =
            model.threePointersAttempted
        binding.gametrackerStatsBasketballThreePointerPercentages.text =
            model.threePointersPercentage
        binding.gametrackerStatsBasketballTotalMinutesPlayed.text =
            model.totalMinutesPlayed
        binding.gametrackerStatsBasketballTotalPoints.text = model.totalPoints
        binding.gametrackerStatsBasketballTotalRebounds.text = model.totalRebounds
        binding.gametrackerStatsBasketballTotalOffRebounds.text =
            model.totalOffensiveRebounds
        binding.gametrackerStatsBasketballTotalDefRebounds.text =
            model.totalDefensiveRebounds
        binding.gametrackerStatsBasketballTotalAssists.text = model.totalAssists
        binding.gametrackerStatsBasketballTotalTurnovers.text = model.totalTurnovers
        binding.gametrackerStatsBasketballTotalSteals.text = model.totalSteals
        binding.gametrackerStatsBasketballTotalBlocks.text = model.totalBlocks
        // The total-fouls view takes totalPersonalFouls, while the per-game fouls view above takes
        // foulsPerGame.
        binding.gametrackerStatsBasketballTotalFouls.text = model.totalPersonalFouls
        binding.gametrackerStatsBasketballTotalDisqualifications.text =
            model.disqualifications
        binding.gametrackerStatsBasketballTotalTechnical.text = model.technicalFouls
        binding.gametrackerStatsBasketballFtMade.text = model.freeThrowsMade
        binding.gametrackerStatsBasketballFtAttempted.text =
            model.freeThrowsAttempted
        binding.gametrackerStatsBasketballFtPercentage.text =
            model.freeThrowsPercentage
        binding.gametrackerStatsBasketballTotalEjections.text = model.ejections
        // Flagrant text is set even for college leagues, where init has hidden this view, so it is
        // simply not shown.
        binding.gametrackerStatsBasketballTotalFlagrant.text = model.flagrantFouls
    }

    companion object {
        private val layout = R.layout.gametracker_stats_basketball_player_stats
        /**
         * Exposes the layout id as this row's view type, matching how the header holder does it.
         */
        val type = layout
    }
}
