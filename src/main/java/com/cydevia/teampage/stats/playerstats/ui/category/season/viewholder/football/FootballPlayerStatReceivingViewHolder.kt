/*
 * Builds one RecyclerView row for receiving stats. The constructor inflates and binds the layout
 * and uses league to decide once whether the targets column is shown. bind fills six text fields
 * from a FootballPlayerReceiving model, including targets even when that column is hidden.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerReceiving
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsFootballReceivingBinding

class FootballPlayerStatReceivingViewHolder(parent: ViewGroup, league:Int): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    layout, parent, false)) {

    private val binding = PlayerStatsFootballReceivingBinding.bind(itemView)

    init {
        with(binding) {
            // Only SPORT_AMERICAN_FOOTBALL shows targets. With any other league value the view is
            // GONE and takes no space in the row. Because bind never touches visibility, this
            // choice lasts for the holder's lifetime.
            playerStatsFootballFieldTgt.visibility = if (league == Constants.SPORT_AMERICAN_FOOTBALL) View.VISIBLE else View.GONE
        }
    }

    fun bind(model: FootballPlayerReceiving) {
        with(binding) {
            playerStatsFootballFieldTgt.text = model.targets
            playerStatsFootballFieldYds.text = model.yards
            playerStatsFootballFieldRec.text = model.receptions
            playerStatsFootballFieldTd.text = model.touchdowns
            playerStatsFootballFieldAvg.text = model.average
            playerStatsFootballFieldLng.text = model.longYards
        }
    }

    companion object {
        @JvmField
        val type = R.layout.player_stats_football_receiving
        private val layout = R.layout.player_stats_football_receiving
    }
}
