/*
 * Fills one goalkeeper row of the soccer player stats table from a SoccerGoalkeeper model. Unlike
 * the header and title holders, it takes no sort listener and wires no clicks. bind copies sixteen
 * model values straight into the row's views, one per header column.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerGoalkeeper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsSoccerGoalkeeperBinding

class SoccerPlayerStatGoalkeeperViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.player_stats_soccer_goalkeeper
        @JvmField
        @LayoutRes
        val type = layout
    }

    /**
     * Bound once per holder; the same binding is reused for every model this recycled row
     * displays.
     */
    private val binding = PlayerStatsSoccerGoalkeeperBinding.bind(itemView)

    fun bind(model: SoccerGoalkeeper)
    {
        // Values are assigned as given, with no formatting here, so any number formatting must
        // already be done in the model.
        binding.playerStatsSoccerGamesPlayed.text = model.gamesPlayed
        binding.playerStatsSoccerGamesStarted.text = model.gamesStarted
        binding.playerStatsSoccerMinutes.text = model.minutes
        binding.playerStatsSoccerRecord.text = model.record
        binding.playerStatsSoccerShutouts.text = model.shutouts
        binding.playerStatsSoccerSaves.text = model.saves
        binding.playerStatsSoccerShotsFaced.text = model.shotsFaced
        binding.playerStatsSoccerShotsOnGoalFaced.text = model.shotsOnGoalFaced
        binding.playerStatsSoccerGoalsAllowed.text = model.goalsAllowed
        binding.playerStatsSoccerCatches.text = model.catches
        binding.playerStatsSoccerPenaltyKicksSaved.text = model.penaltyKicksSaved
        binding.playerStatsSoccerPenaltyKicksPercentage.text = model.penaltyKicksPercentage
        binding.playerStatsSoccerFoulsCommitted.text = model.foulsCommitted
        binding.playerStatsSoccerFoulsSuffered.text = model.foulsSuffered
        binding.playerStatsSoccerYellowCards.text = model.yellowCards
        binding.playerStatsSoccerRedCards.text = model.redCards
    }
}
