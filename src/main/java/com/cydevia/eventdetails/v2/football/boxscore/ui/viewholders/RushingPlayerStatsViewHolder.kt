/*
 * Renders one player's rushing line. init fixes the fantasy-points cell's visibility from
 * leagueInt for the holder's lifetime. bind runs for every row the holder is reused for and copies
 * six preformatted model strings into the cells.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreRushingStatsItemBinding

class RushingPlayerStatsViewHolder(parent: ViewGroup,
                                   leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreRushingStatsItemBinding = FootballBoxscoreRushingStatsItemBinding.bind(itemView)

    init {
        // Visibility is set in init, not bind, so rebinding cannot change it; rows for a different
        // league need freshly created holders.
        if (Constants.isCollegeLeague(leagueInt)) {
            binding.apply {
                boxscoreRushingStatFpts.visibility = View.GONE
            }
        } else {
            binding.apply {
                boxscoreRushingStatFpts.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_rushing_stats_item
        const val type = layout
    }

    fun bind(model: RushingPlayerStatsModel) {
        // Values are used as given, so averages and yard totals must arrive already formatted.
        binding.apply {
            boxscoreRushingStatAtt.text = model.attempts
            boxscoreRushingStatYds.text = model.yards
            boxscoreRushingStatAvg.text = model.average
            boxscoreRushingStatTd.text = model.touchDowns
            boxscoreRushingStatLg.text = model.longestGain
            boxscoreRushingStatFpts.text = model.fantasyPoints
        }
    }
}
