/*
 * Shows one player's punt-return line. The constructor inflates the row layout, init decides once
 * from leagueId whether the Fc cell shows, and bind copies six values from a
 * FootballPlayerPuntingReturnStats into the row's text views. Hiding uses the same isCollegeLeague
 * test as the matching header, so cells stay under their titles.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballPuntingReturnStatsBinding

class FootballPlayerPuntingReturnStatsViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_football_punting_return_stats
        private val layout = type
    }

    /**
     * Must stay above init, because initializers and init blocks run top to bottom and init reads
     * binding.
     */
    private val binding = GametrackerFootballPuntingReturnStatsBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueId)) {
            binding.gametrackerStatsFootballPuntingReturnFc.visibility = View.GONE
        } else {
            binding.gametrackerStatsFootballPuntingReturnFc.visibility = View.VISIBLE
        }
    }

    /**
     * It runs on every recycle but never touches visibility, so a holder keeps the Fc choice made
     * at construction. Fc still gets its text while hidden.
     */
    fun bind(model: FootballPlayerPuntingReturnStats) {
        binding.gametrackerStatsFootballPuntingReturnTotal.text = model.totalPuntReturns
        binding.gametrackerStatsFootballPuntingReturnFc.text = model.fairCatches
        binding.gametrackerStatsFootballPuntingReturnYds.text = model.yards
        binding.gametrackerStatsFootballPuntingReturnAvg.text = model.average
        binding.gametrackerStatsFootballPuntingReturnLng.text = model.longYards
        binding.gametrackerStatsFootballPuntingReturnTd.text = model.touchDowns
    }
}
