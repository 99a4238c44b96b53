/*
 * Fills one row of team passing totals in a football box score from a PassingTeamStatsModel,
 * copying each preformatted string straight into its column. The league id given at construction
 * decides once whether the fpts column is shown; bind never touches that column.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePassingTeamStatItemBinding

class PassingTeamStatsViewHolder(parent: ViewGroup, leagueInt:Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_passing_team_stat_item
        @JvmField
        val type = layout
    }

    private val binding = FootballBoxscorePassingTeamStatItemBinding.bind(itemView)

    init {
        // Set in init rather than bind, so the column stays fixed for the holder's lifetime;
        // college leagues use GONE, which also removes the column's layout space instead of
        // leaving a gap.
        binding.boxscoreTeampassingStatFpts.visibility = if(Constants.isCollegeLeague(leagueInt)) View.GONE else View.VISIBLE
    }

    fun bind(model: PassingTeamStatsModel) {

        binding.boxscoreTeampassingStatCatt.text = model.completionsAndAttempts
        binding.boxscoreTeampassingStatYds.text = model.yards
        binding.boxscoreTeampassingStatAvg.text = model.average
        binding.boxscoreTeampassingStatTd.text = model.touchDowns
        binding.boxscoreTeampassingStatInt.text = model.interceptions
        binding.boxscoreTeampassingStatSacks.text = model.sacks
    }
}
