/*
 * Builds one RecyclerView row for rushing stats. The layout is inflated and bound once per holder,
 * and bind overwrites all five text fields from a FootballPlayerRushing model, so those fields
 * never keep values from a recycled row.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerRushing
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballRushingBinding

class FootballPlayerStatRushingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballRushingBinding.bind(itemView)

    fun bind(model: FootballPlayerRushing) {
        with(binding) {
            playerStatsFootballFieldAtt.text = model.attempts
            playerStatsFootballFieldYds.text = model.yards
            playerStatsFootballFieldTd.text = model.touchdowns
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
        }
    }

    companion object {
        /**
         * JvmField makes type a static field that Java can read without going through the
         * Companion instance. It equals the inflated layout id.
         */
        @JvmField
        val type = R.layout.player_stats_football_rushing
        private val layout = R.layout.player_stats_football_rushing
    }
}
