/*
 * Binds one football box score row that shows a team's rushing totals. The constructor inflates
 * the row layout and, once, hides the FPTS column for college leagues. Afterwards, bind copies the
 * model's preformatted strings into the text views with no further formatting.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreRushingTeamStatItemBinding

class RushingTeamStatsViewHolder(parent: ViewGroup,
                                 leagueInt: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){


    /**
     * The binding is attached to the itemView inflated in the superclass constructor, so it refers
     * to this holder's own row views.
     */
    private val binding = FootballBoxscoreRushingTeamStatItemBinding.bind(itemView)

    companion object {
        private val layout = R.layout.football_boxscore_rushing_team_stat_item
        // type is the same integer as the layout resource id.
        val type = layout
    }

    init {
        // leagueInt is read only here, so the FPTS column stays shown or hidden for the life of
        // the holder and bind never changes it.
        binding.boxscoreTeamrushingStatFpts.visibility = if (Constants.isCollegeLeague(leagueInt)) View.GONE else View.VISIBLE
    }

    fun bind(model: RushingTeamStatsModel) {
        binding.boxscoreTeamrushingStatAtt.text = model.attempts
        binding.boxscoreTeamrushingStatYds.text = model.yards
        binding.boxscoreTeamrushingStatAvg.text = model.average
        binding.boxscoreTeamrushingStatTd.text = model.touchDowns
        binding.boxscoreTeamrushingStatLg.text = model.longestGain
    }

}
