/*
 * Shows one player's punting line. The constructor inflates the row layout, and init hides the Tb,
 * I20 and Net cells once for college leagues, matching the punting header. bind then fills six
 * text views from a FootballPlayerPuntingStats each time the RecyclerView reuses the holder.
 */
package com.cydevia.eventdetails.v2.football.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStats
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerFootballPuntingStatsBinding

class FootballPlayerPuntingStatsViewHolder(leagueId: Int, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val type = R.layout.gametracker_football_punting_stats
        private val layout = type
    }

    /**
     * Declared before init because init reads it, and Kotlin runs initializers in source order.
     */
    private val binding = GametrackerFootballPuntingStatsBinding.bind(itemView)

    init {
        // leagueId is a plain constructor parameter, not a property, so this is its only read. A
        // recycled holder keeps the columns chosen here.
        if (Constants.isCollegeLeague(leagueId)) {
            binding.gametrackerStatsFootballPuntingTb.visibility = View.GONE
            binding.gametrackerStatsFootballPuntingI20.visibility = View.GONE
            binding.gametrackerStatsFootballPuntingNet.visibility = View.GONE
        } else {
            binding.gametrackerStatsFootballPuntingTb.visibility = View.VISIBLE
            binding.gametrackerStatsFootballPuntingI20.visibility = View.VISIBLE
            binding.gametrackerStatsFootballPuntingNet.visibility = View.VISIBLE
        }
    }

    /**
     * Each value goes to its own view, so the order doesn't matter. I20, Net and Tb get text even
     * while GONE.
     */
    fun bind(model: FootballPlayerPuntingStats) {
        binding.gametrackerStatsFootballPuntingI20.text = model.inside20
        binding.gametrackerStatsFootballPuntingNet.text = model.netAverage
        binding.gametrackerStatsFootballPuntingPunts.text = model.totalPunts
        binding.gametrackerStatsFootballPuntingTb.text = model.touchBacks
        binding.gametrackerStatsFootballPuntingAvg.text = model.average
        binding.gametrackerStatsFootballPuntingLng.text = model.longYards
    }
}
