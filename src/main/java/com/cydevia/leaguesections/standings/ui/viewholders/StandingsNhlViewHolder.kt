/*
 * Shows one StandingsNhl model as a row of the standings_nhl layout, whose view ids all carry an
 * nhl prefix. Construction inflates the layout, binds it, and shows or hides the three projection
 * columns once from the "nhl" setting. bind copies seventeen text values, including overtime
 * losses, row, shootout record and goal differential, then colors the row by favorite state.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.standings.ui.model.StandingsNhl
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNhlBinding

class StandingsNhlViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Bound once to the constructor's itemView; every nhl-prefixed field below is a view inside
     * it.
     */
    private val binding = StandingsNhlBinding.bind(itemView)

    init {
        // show or hide projection columns
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("nhl")) View.VISIBLE else View.GONE
        binding.nhlProjectedWin.visibility = visibility
        binding.nhlProjectedDivision.visibility = visibility
        binding.nhlProjectedPostseason.visibility = visibility
    }

    fun bind(
        standings: StandingsNhl,
        favorite: Boolean
    ) {

        // Every text is reassigned on each call, because a recycled holder still shows the
        // previous team's values until they are overwritten.
        binding.nhlGamesPlayed.text = standings.gamesPlayed
        binding.nhlWin.text = standings.wins
        binding.nhlLoss.text = standings.losses
        binding.nhlOverTime.text = standings.overTimeLosses
        binding.nhlTeamPoints.text = standings.teamPoints
        binding.nhlRow.text = standings.row
        binding.nhlGoalsFor.text = standings.goalsFor
        binding.nhlGoalsAgainst.text = standings.goalsAgainst
        binding.nhlDiff.text = standings.goalsDifferential
        binding.nhlShootOuts.text = standings.shootOutRecord
        binding.nhlHome.text = standings.homeRecord
        binding.nhlRoad.text = standings.awayRecord
        binding.nhlLastTen.text = standings.lastTen
        binding.nhlStreak.text = standings.streak
        binding.nhlProjectedWin.text = standings.projectedWin
        binding.nhlProjectedDivision.text = standings.projectedDivisionWinChance
        binding.nhlProjectedPostseason.text = standings.projectedPostSeasonChance

        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
            binding.nhlProjectedWin.background = null
            binding.nhlProjectedDivision.background = null
            binding.nhlProjectedPostseason.background = null
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            // The theme attribute is resolved separately for each cell. This branch must restore
            // these backgrounds because the favorite branch sets them to null.
            binding.nhlProjectedWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.nhlProjectedDivision.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.nhlProjectedPostseason.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nhl
        val type = layout
    }
}
