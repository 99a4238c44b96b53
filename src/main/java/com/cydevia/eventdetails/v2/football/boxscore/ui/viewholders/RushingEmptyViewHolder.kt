/*
 * Inflates the placeholder row for the rushing section; it has no bind method, so all of its
 * content comes from the layout. The only runtime choice is made in init from leagueInt: the
 * fantasy-points cell is GONE for a college league per Constants.isCollegeLeague and VISIBLE
 * otherwise, matching the rushing header and stat rows.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreRushingEmptyItemBinding

class RushingEmptyViewHolder(parent: ViewGroup,
                             leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreRushingEmptyItemBinding = FootballBoxscoreRushingEmptyItemBinding.bind(itemView)

    init {
        if (Constants.isCollegeLeague(leagueInt)) {
            binding.apply {
                boxscoreEmptyrushingStatFpts.visibility = View.GONE
            }
        } else {
            binding.apply {
                boxscoreEmptyrushingStatFpts.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_rushing_empty_item
        const val type = layout
    }
}
