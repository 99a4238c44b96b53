/*
 * Builds one RecyclerView row for tackle stats. The constructor inflates and binds the layout
 * once, and bind copies five values of a FootballPlayerTackles model into the row's text fields,
 * replacing any earlier ones.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerTackles
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballTacklesBinding

/**
 * layout must come from the companion because the superclass argument runs before this instance's
 * properties exist. attachToRoot false lets RecyclerView add the view itself.
 */
class FootballPlayerStatTacklesViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballTacklesBinding.bind(itemView)

    fun bind(model: FootballPlayerTackles) {
        with(binding) {
            playerStatsFootballFieldTot.text = model.totalTackles
            playerStatsFootballFieldSolo.text = model.soloTackles
            playerStatsFootballFieldAst.text = model.assists
            playerStatsFootballFieldSck.text = model.sacks
            playerStatsFootballFieldFf.text = model.forcedFumbles
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_tackles
        private val layout = R.layout.player_stats_football_tackles
    }
}
