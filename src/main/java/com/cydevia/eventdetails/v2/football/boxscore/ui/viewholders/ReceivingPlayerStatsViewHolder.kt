/*
 * Renders one player's receiving line in the box score. init hides or shows the fantasy-points
 * cell once, based on leagueInt. bind runs each time the holder is reused for another player and
 * writes the seven preformatted strings from the model straight into the text views, without
 * parsing or formatting them.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreReceivingStatsItemBinding

class ReceivingPlayerStatsViewHolder(parent: ViewGroup,
                                     leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreReceivingStatsItemBinding = FootballBoxscoreReceivingStatsItemBinding.bind(itemView)

    init {
        // Visibility is set in init rather than bind, so a holder built for one league keeps that
        // layout while it is rebound to other rows. Changing the league for existing rows needs
        // new holders, not just a rebind.
        if (Constants.isCollegeLeague(leagueInt)) {
            binding.apply {
                boxscoreReceivingStatFpts.visibility = View.GONE
            }
        } else {
            binding.apply {
                boxscoreReceivingStatFpts.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_receiving_stats_item
        const val type = layout
    }

    fun bind(model: ReceivingPlayerStatsModel) {
        binding.apply {
            boxscoreReceivingStatTgt.text = model.targeted
            boxscoreReceivingStatRec.text = model.receptions
            boxscoreReceivingStatYds.text = model.yards
            boxscoreReceivingStatAvg.text = model.average
            boxscoreReceivingStatTd.text = model.touchDowns
            boxscoreReceivingStatLg.text = model.longestGain
            // This value is written even for college leagues; there the cell stays GONE, so the
            // value is not seen.
            boxscoreReceivingStatFpts.text = model.fantasyPoints
        }
    }
}
