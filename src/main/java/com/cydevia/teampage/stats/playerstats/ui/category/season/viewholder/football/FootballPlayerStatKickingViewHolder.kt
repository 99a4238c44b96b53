/*
 * Builds one RecyclerView row for a player's kicking stats. The layout is inflated and bound once
 * per holder, and bind copies five values of a FootballPlayerKicking model into the row's text
 * fields, replacing whatever an earlier model left there.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKicking
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballKickingBinding

class FootballPlayerStatKickingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballKickingBinding.bind(itemView)

    fun bind(model: FootballPlayerKicking) {
        with(binding) {
            playerStatsFootballFieldFg.text = model.fieldGoals
            playerStatsFootballFieldPct.text = model.fieldGoalPercentage
            playerStatsFootballFieldLng.text = model.longYards
            playerStatsFootballFieldXp.text = model.xp
            playerStatsFootballFieldPts.text = model.points
        }
    }

    companion object {
        /**
         * JvmField exposes type as a plain static field for Java callers. It holds the same layout
         * id that the constructor inflates.
         */
        @JvmField
        val type = R.layout.player_stats_football_kicking
        private val layout = R.layout.player_stats_football_kicking
    }
}
