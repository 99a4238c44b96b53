/*
 * Builds one RecyclerView row for a player's kickoff return stats. The inflated layout is bound
 * once, and each bind call overwrites its five text fields from a FootballPlayerKickoffReturns
 * model.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKickoffReturns
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballKickoffreturnsBinding

class FootballPlayerStatKickoffReturnsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    /**
     * Binding looks up the row's child views a single time here, so later bind calls only set text
     * and do no view lookups when rows are rebound.
     */
    private val binding = PlayerStatsFootballKickoffreturnsBinding.bind(itemView)

    fun bind(model: FootballPlayerKickoffReturns) {
        with(binding) {
            playerStatsFootballFieldNum.text = model.returns
            playerStatsFootballFieldYds.text = model.yards
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
            playerStatsFootballFieldTd.text = model.touchdowns
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_kickoffreturns
        private val layout = R.layout.player_stats_football_kickoffreturns
    }
}
