/*
 * Inflates the football receiving header row, choosing between two layouts by leagueInt: 0
 * inflates player_stats_header_nfl_receiving, and any other value, such as 1, inflates
 * player_stats_header_ncaaf_receiving.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

    class FootballHeaderReceivingViewHolder(parent: ViewGroup, leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                if (0 == leagueInt)
                    layout
                else
                    R.layout.player_stats_header_ncaaf_receiving,
                parent,
                false
            )
    ) {
        companion object {
            private val layout = R.layout.player_stats_header_nfl_receiving
            /**
             * type stays the nfl layout id whichever layout was inflated, so it does not depend on
             * leagueInt.
             */
            const val type = R.layout.player_stats_header_nfl_receiving
        }
    }
