/*
 * Builds one RecyclerView row for a player's passing stats. The layout is inflated and bound once,
 * and bind then writes five values of a FootballPlayerPassing model into the row.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPassing
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballPassingBinding

/**
 * Inflating with attachToRoot false returns the new row view rather than parent, and
 * RecyclerView.ViewHolder needs that view as itemView. RecyclerView adds it to parent later.
 */
class FootballPlayerStatPassingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballPassingBinding.bind(itemView)

    fun bind(model: FootballPlayerPassing) {
        with(binding) {
            playerStatsFootballFieldCatt.text = model.completionsAttempts
            playerStatsFootballFieldYds.text = model.yards
            playerStatsFootballFieldTd.text = model.touchdowns
            playerStatsFootballFieldInt.text = model.interceptions
            playerStatsFootballFieldRtg.text = model.rating
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_passing
        private val layout = R.layout.player_stats_football_passing
    }
}
