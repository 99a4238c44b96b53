/*
 * Builds the punt-return header row. The constructor inflates the header layout into the
 * RecyclerView parent without attaching it, and init hides the Fc column when
 * Constants.isCollegeLeague(leagueId) is true. FootballPlayerPuntingReturnStatsViewHolder hides
 * its own Fc cell by the same test, so the header stays lined up with the rows.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding

class FootballPlayerPuntingReturnStatsHeaderViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_stats_football_player_stats_punting_return_header
        private val layout = type
    }

    private val binding = GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueId)) {
            // GONE rather than INVISIBLE, so the column gives up its width.
            binding.gametrackerStatsFootballPuntingReturnHeaderFc.visibility = View.GONE
        } else {
            binding.gametrackerStatsFootballPuntingReturnHeaderFc.visibility = View.VISIBLE
        }
    }
}
