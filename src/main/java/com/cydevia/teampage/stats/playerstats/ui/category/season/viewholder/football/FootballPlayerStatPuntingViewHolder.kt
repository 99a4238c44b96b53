/*
 * Builds one RecyclerView row for punting stats. At construction it inflates and binds the layout
 * and, from leagueInt, shows or hides the net average, touchback and I20 columns together. bind
 * then fills all six text fields from a FootballPlayerPunting model. The three columns share one
 * condition, so they are either all visible or all gone, and the choice is not revisited when the
 * holder is rebound.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPunting
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballPuntingBinding

class FootballPlayerStatPuntingViewHolder(parent: ViewGroup, leagueInt: Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballPuntingBinding.bind(itemView)

    init {
        with(binding) {
            // Any leagueInt other than SPORT_AMERICAN_FOOTBALL hides the column with GONE, so it
            // takes no space rather than leaving a blank gap in the row.
            playerStatsFootballFieldNet.visibility = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) View.VISIBLE else View.GONE
            playerStatsFootballFieldTb.visibility = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) View.VISIBLE else View.GONE
            playerStatsFootballFieldI20.visibility = if (leagueInt == Constants.SPORT_AMERICAN_FOOTBALL) View.VISIBLE else View.GONE
        }
    }

    fun bind(model: FootballPlayerPunting) {
        with(binding) {
            playerStatsFootballFieldNum.text = model.num
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
            playerStatsFootballFieldNet.text = model.netAverage
            playerStatsFootballFieldTb.text = model.touchbacks
            playerStatsFootballFieldI20.text = model.i20
        }

    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_punting
        private val layout = R.layout.player_stats_football_punting
    }
}
