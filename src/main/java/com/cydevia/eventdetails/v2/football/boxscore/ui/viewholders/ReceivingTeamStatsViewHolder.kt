/*
 * Renders the team's receiving totals row. init applies the same college-league test as the player
 * rows to hide or show the fantasy-points cell, keeping team totals aligned with the player
 * columns. bind fills the six other stat cells from the model's strings.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreReceivingTeamStatItemBinding

class ReceivingTeamStatsViewHolder(parent: ViewGroup,
                                   leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreReceivingTeamStatItemBinding = FootballBoxscoreReceivingTeamStatItemBinding.bind(itemView)

    init {
        // The visibility is decided once per holder from leagueInt; rebinding to another model
        // never changes it.
        if (Constants.isCollegeLeague(leagueInt)) {
            binding.apply {
                boxscoreTeamreceivingStatFpts.visibility = View.GONE
            }
        } else {
            binding.apply {
                boxscoreTeamreceivingStatFpts.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_receiving_team_stat_item
        const val type = layout
    }

    /**
     * Each model field is assigned as-is, so any formatting, such as decimal places on the
     * average, must already be in the model.
     */
    fun bind(model: ReceivingTeamStatsModel) {
        binding.apply {
            boxscoreTeamreceivingStatTgt.text = model.targeted
            boxscoreTeamreceivingStatRec.text = model.receptions
            boxscoreTeamreceivingStatYds.text = model.yards
            boxscoreTeamreceivingStatAvg.text = model.average
            boxscoreTeamreceivingStatTd.text = model.touchDowns
            boxscoreTeamreceivingStatLg.text = model.longestGain
        }
    }
}
