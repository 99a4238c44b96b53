/*
 * Builds one RecyclerView row for punt return stats. The constructor inflates and binds the
 * layout, then decides once from leagueInt whether the fair catch column is shown. bind only fills
 * the six text fields from a FootballPlayerPuntReturns model. Because visibility is set only at
 * construction, a recycled holder keeps the league choice it was created with.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPuntReturns
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballPuntreturnsBinding

class FootballPlayerStatPuntReturnsViewHolder(parent: ViewGroup, leagueInt: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballPuntreturnsBinding.bind(itemView)

    init {
        with(binding) {
            playerStatsFootballFieldFc.visibility = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) View.VISIBLE else View.GONE
        }
    }

    fun bind(model: FootballPlayerPuntReturns) {
        with(binding) {
            // Fair catches are written even when the field is hidden, so the text is set but not
            // displayed for other leagues.
            playerStatsFootballFieldFc.text = model.fairCatches
            playerStatsFootballFieldNum.text = model.returns
            playerStatsFootballFieldYds.text = model.yards
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
            playerStatsFootballFieldTd.text = model.touchdowns
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_puntreturns
        private val layout = R.layout.player_stats_football_puntreturns
    }
}
