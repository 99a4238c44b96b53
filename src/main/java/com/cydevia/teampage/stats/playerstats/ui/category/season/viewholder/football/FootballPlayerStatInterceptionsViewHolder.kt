/*
 * Builds one RecyclerView row for a player's interception stats. The constructor inflates the
 * layout and binds it once, and each bind call overwrites the five text fields from a
 * FootballPlayerInterceptions model, so a recycled row shows only the latest model's values.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerInterceptions
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballInterceptionsBinding

/**
 * The layout comes from the companion object because the superclass argument is evaluated before
 * any instance member exists. attachToRoot is false, so RecyclerView attaches the view to parent
 * itself.
 */
class FootballPlayerStatInterceptionsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballInterceptionsBinding.bind(itemView)

    fun bind(model:FootballPlayerInterceptions) {
        with(binding) {
            playerStatsFootballFieldNum.text = model.interceptions
            playerStatsFootballFieldYds.text = model.interceptionYards
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
            playerStatsFootballFieldTd.text = model.touchdowns
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_interceptions
        private val layout = R.layout.player_stats_football_interceptions
    }
}
