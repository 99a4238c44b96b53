/*
 * Inflates the passing section's placeholder row. At construction it hides the fantasy-points
 * column for college leagues. The league is fixed per holder, so the column's visibility never
 * changes when the holder is rebound.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePassingEmptyItemBinding

class PassingEmptyViewHolder(parent: ViewGroup, leagueInt: Int): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscorePassingEmptyItemBinding = FootballBoxscorePassingEmptyItemBinding.bind(itemView)

    /**
     * Visibility is decided once in `init` from `leagueInt`. A holder created for one league keeps
     * that layout for its whole life.
     */
    init {
        val isCollegeLeague = Constants.isCollegeLeague(leagueInt)

        // GONE, unlike INVISIBLE, frees the column's space, so the remaining columns can spread
        // out.
        binding.boxscoreEmptypassingStatFpts.visibility = if (isCollegeLeague) View.GONE else View.VISIBLE
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_passing_empty_item
        @LayoutRes
        const val type = layout
    }
}
