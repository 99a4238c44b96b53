/*
 * Builds the column-heading row for a player stats table. Whether the plus/minus and fantasy
 * points headings show is fixed once at construction from the league, while bind only toggles the
 * minutes heading for each model.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerStatsColumnsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballBoxscorePlayerStatsColumnsItemBinding

class BasketballPlayerStatsColumnsViewHolder(parent: ViewGroup, leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private val binding = BasketballBoxscorePlayerStatsColumnsItemBinding.bind(itemView)

    fun bind(model: BasketballPlayerStatsColumnsModel) {
        // GONE rather than INVISIBLE, so a hidden minutes heading takes no space in the row.
        binding.basketballBoxscoreMinutesColumnText.visibility = if (model.showMinutesData) View.VISIBLE else View.GONE
    }

    init {
        //hiding plus/minus and fantasy points columns for college leagues
        val showPlusMinusStats =
            if (Constants.isCollegeLeague(leagueInt)) View.GONE else View.VISIBLE
        // Set in init rather than bind, so a holder keeps these columns for the league it was
        // created with, whatever models it later binds.
        binding.boxscoreStartersStatPlusMinus.visibility = showPlusMinusStats
        binding.boxscoreStartersStatFpts.visibility = showPlusMinusStats
    }

    companion object {
        private val layout = R.layout.basketball_boxscore_player_stats_columns_item
        @JvmField
        val type: Int = layout
    }
}
