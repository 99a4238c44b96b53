/*
 * Shows one player's passing numbers in a list row. At construction the holder hides the
 * fantasy-points column for college leagues. After that, each `bind` call writes seven
 * preformatted strings from the model into the row. The league check runs only in `init`, so a
 * holder's column layout stays fixed while its text changes with each bind.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePassingStatsItemBinding

class PassingPlayerStatsViewHolder(parent: ViewGroup, leagueInt: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscorePassingStatsItemBinding = FootballBoxscorePassingStatsItemBinding.bind(itemView)

    /**
     * Running the check once in `init` assumes a holder is only reused within the same league,
     * because `bind` never revisits visibility.
     */
    init {
        val isCollegeLeague = Constants.isCollegeLeague(leagueInt)

        // GONE removes the column's space, matching the header and placeholder rows, which apply
        // the same check.
        binding.boxscorePassingStatFpts.visibility = if (isCollegeLeague) View.GONE else View.VISIBLE
    }

    fun bind(model: PassingPlayerStatsModel) {
        binding.boxscorePassingStatCatt.text = model.completionsAndAttempts
        binding.boxscorePassingStatYds.text = model.yards
        binding.boxscorePassingStatAvg.text = model.average
        binding.boxscorePassingStatTd.text = model.touchDowns
        binding.boxscorePassingStatInt.text = model.interceptions
        binding.boxscorePassingStatSacks.text = model.sacks
        // The fantasy-points text is assigned even when the view is GONE. It is simply not
        // displayed for college leagues.
        binding.boxscorePassingStatFpts.text = model.fantasyPoints
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_passing_stats_item
        @LayoutRes
        const val type = layout
    }
}
