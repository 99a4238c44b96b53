/*
 * Inflates the passing section's column-header row. Its only logic hides the fantasy-points header
 * for college leagues, once, at construction time.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePassingHeaderItemBinding

class PassingHeaderViewHolder(parent: ViewGroup, leagueInt: Int): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscorePassingHeaderItemBinding = FootballBoxscorePassingHeaderItemBinding.bind(itemView)

    init {
        // This is the same `Constants.isCollegeLeague` check the passing stats and placeholder
        // holders use, so the header column and the stat columns are shown or hidden under the
        // same rule.
        val isCollegeLeague = Constants.isCollegeLeague(leagueInt)

        /* Ensure the visibility of the headers respect visibility of stats */
        binding.boxscorePassingHeaderFpts.visibility = if (isCollegeLeague) View.GONE else View.VISIBLE
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_passing_header_item
        /**
         * The view type is the layout resource id, so it is distinct from holders that use other
         * layouts.
         */
        @LayoutRes
        const val type = layout
    }
}
