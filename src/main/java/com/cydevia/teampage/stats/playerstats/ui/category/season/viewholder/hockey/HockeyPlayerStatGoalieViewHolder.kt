/*
 * Fills one goalie row of the season stats table: the constructor inflates and binds the goalie
 * layout, and bind copies thirteen text values from a HockeyPlayerGoalie into their views.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerGoalie
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHockeyGoalieBinding

/**
 * Inflates into parent without attaching, as RecyclerView requires; type exposes the same layout
 * id through a static field readable from Java.
 */
class HockeyPlayerStatGoalieViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        @LayoutRes
        private val layout = R.layout.player_stats_hockey_goalie

        @JvmField
        @LayoutRes
        val type = layout
    }

    private val binding =
        PlayerStatsHockeyGoalieBinding.bind(itemView)

    /**
     * Every call sets all thirteen fields, so a recycled holder never shows a stale value from the
     * goalie it displayed before. Values are assigned exactly as the model holds them, with no
     * formatting here.
     */
    fun bind(model: HockeyPlayerGoalie) {
        binding.playerStatsHockeyFieldGp.text = model.games
        binding.playerStatsHockeyFieldW.text = model.wins
        binding.playerStatsHockeyFieldL.text = model.losses
        binding.playerStatsHockeyFieldOtl.text = model.overtimeLosses
        binding.playerStatsHockeyFieldGaa.text = model.goalsAgainstAverage
        binding.playerStatsHockeyFieldSo.text = model.shutouts
        binding.playerStatsHockeyFieldSv.text = model.saves
        binding.playerStatsHockeyFieldSvpercent.text = model.savePercentage
        binding.playerStatsHockeyFieldToig.text = model.timeOnIce
        binding.playerStatsHockeyFieldSa.text = model.shotsAgainst
        binding.playerStatsHockeyFieldGa.text = model.goalsAgainst
        binding.playerStatsHockeyFieldPpga.text = model.powerPlayGoalsAgainst
        binding.playerStatsHockeyFieldShga.text = model.shortHandedGoalsAgainst
    }
}
