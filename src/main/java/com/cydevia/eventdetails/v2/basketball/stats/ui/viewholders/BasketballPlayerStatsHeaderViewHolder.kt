/*
 * Inflates the basketball player-stats header row for a RecyclerView and, once at construction,
 * hides or shows its flagrant column according to Constants.isCollegeLeague for the given league
 * id.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsBasketballPlayerStatsHeaderBinding

class BasketballPlayerStatsHeaderViewHolder(
    parent: ViewGroup,
    leagueId: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding =
        GametrackerStatsBasketballPlayerStatsHeaderBinding.bind(itemView)

    init {
        // The flagrant column is hidden for college leagues
        binding.basketballHeaderFlagrant.visibility = if(Constants.isCollegeLeague(leagueId)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    companion object {
        private val layout = R.layout.gametracker_stats_basketball_player_stats_header
        /**
         * The layout resource id doubles as the adapter view type, so the header and player rows
         * get different types because their layouts differ.
         */
        val type = layout
    }
}
