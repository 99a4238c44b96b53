/*
 * Fills one row of a basketball player's season stats from a BasketballPlayer model. The row
 * layout is inflated once per holder and bound to a view-binding object. Each bind() call then
 * copies the model's already-formatted text into every stat view. leagueInt is fixed when the
 * holder is built and only decides whether the flagrant-fouls view is shown.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.basketball.BasketballPlayer
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBasketballBinding

/**
 * leagueInt is kept for the holder's whole life, so a holder made for one league keeps that
 * league's flagrant-fouls visibility on every later bind.
 */
class BasketballPlayerStatViewHolder(parent: ViewGroup, val leagueInt: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    )
{
    /**
     * The binding is created once from itemView, so repeated bind() calls on a recycled holder
     * reuse the same view references.
     */
    private val binding = PlayerStatsBasketballBinding.bind(itemView)

    /**
     * Every stat view is written on each call, so a reused holder never keeps text from the player
     * it showed before; the model fields are assigned as they are, with no formatting here.
     */
    fun bind(model: BasketballPlayer) {
        binding.playerStatsBasketballGamesPlayed.text = model.gamesPlayed
        binding.playerStatsBasketballGamesStarted.text = model.gamesStarted
        binding.playerStatsBasketballMinutesPerGame.text = model.minutesPerGame
        binding.playerStatsBasketballPointsPerGame.text = model.pointsPerGame
        binding.playerStatsBasketballAssistsPerGame.text = model.assistsPerGame
        binding.playerStatsBasketballTurnoversPerGame.text = model.turnoversPerGame
        binding.playerStatsBasketballTotalReboundsPerGame.text = model.reboundsPerGame
        binding.playerStatsBasketballOffensiveReboundsPerGame.text = model.offensiveReboundsPerGame
        binding.playerStatsBasketballDefensiveReboundsPerGame.text = model.defensiveReboundsPerGame
        binding.playerStatsBasketballStealsPerGame.text = model.stealsPerGame
        binding.playerStatsBasketballBlocksPerGame.text = model.blocksPerGame
        binding.playerStatsBasketballFoulsPerGame.text = model.foulsPerGame
        binding.playerStatsBasketballFieldGoalsMade.text = model.fieldGoalsMade
        binding.playerStatsBasketballFieldGoalsAttempted.text = model.fieldGoalsAttempted
        binding.playerStatsBasketballFieldGoalPercentage.text = model.fieldGoalsPercentage
        binding.playerStatsBasketballFreeThrowsMade.text = model.freeThrowsMade
        binding.playerStatsBasketballFreeThrowsAttempted.text = model.freeThrowsAttempted
        binding.playerStatsBasketballFreeThrowsPercentage.text = model.freeThrowsPercentage
        binding.playerStatsBasketballThreePointersMade.text = model.threePointersMade
        binding.playerStatsBasketballThreePointersAttempted.text = model.threePointersAttempted
        binding.playerStatsBasketballThreePointersPercentage.text = model.threePointersPercentage
        binding.playerStatsBasketballTotalMinutesPlayed.text = model.totalMinutesPlayed
        binding.playerStatsBasketballTotalPoints.text = model.totalPoints
        binding.playerStatsBasketballTotalRebounds.text = model.totalRebounds
        binding.playerStatsBasketballTotalOffensiveRebounds.text = model.totalOffensiveRebounds
        binding.playerStatsBasketballTotalDefensiveRebounds.text = model.totalDefensiveRebounds
        binding.playerStatsBasketballTotalAssists.text = model.totalAssists
        binding.playerStatsBasketballTotalTurnovers.text = model.totalTurnovers
        binding.playerStatsBasketballAssistsToTurnoverRatio.text = model.assistsToTurnoversRatio
        binding.playerStatsBasketballTotalSteals.text = model.totalSteals
        binding.playerStatsBasketballTotalBlocks.text = model.totalBlocks
        binding.playerStatsBasketballTotalPersonalFouls.text = model.totalPersonalFouls
        binding.playerStatsBasketballDisqualifications.text = model.disqualifications
        binding.playerStatsBasketballTechnicalFouls.text = model.technicalFouls
        // Flagrant fouls are hidden for leagues 5 and 6
        binding.playerStatsBasketballFlagrantFouls.visibility =
            if (5 == leagueInt || 6 == leagueInt)
                // For example, leagueInt 5 or 6 gives GONE, while 0 or any other value gives
                // VISIBLE.
                View.GONE
            else
                View.VISIBLE

        // The text is set even when the view is GONE, so it is already correct if visibility
        // changes later.
        binding.playerStatsBasketballFlagrantFouls.text = model.flagrantFouls
        binding.playerStatsBasketballEjections.text = model.ejections
    }

    /**
     * layout stays private to the inflation call, while type exposes the same resource id to
     * outside code.
     */
    companion object {
        private val layout = R.layout.player_stats_basketball
        const val type = R.layout.player_stats_basketball
    }
}
