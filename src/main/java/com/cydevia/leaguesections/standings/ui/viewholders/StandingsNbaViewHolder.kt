/*
 * Shows one StandingsNba model as a row of the standings_nba layout in a RecyclerView. The
 * constructor inflates that layout against the parent without attaching it, and the binding wraps
 * the result. The init block fixes, once per holder, whether the three projection columns appear,
 * using the "nba" projections setting. bind then runs for every model the holder displays, copying
 * each text and choosing favorite or plain colors.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.standings.ui.model.StandingsNba
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNbaBinding

class StandingsNbaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Wraps the itemView the constructor already inflated, so the layout is not inflated twice.
     */
    private var binding = StandingsNbaBinding.bind(itemView)

    init {
        // show or hide projection columns
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("nba")) View.VISIBLE else View.GONE
        binding.projectedWin.visibility = visibility
        binding.projectedDivision.visibility = visibility
        binding.projectedPostseason.visibility = visibility
    }

    fun bind(
        standings: StandingsNba,
        favorite: Boolean
    ) {

        binding.win.text = standings.wins
        binding.loss.text = standings.losses
        binding.pct.text = standings.percentWin
        binding.gb.text = standings.gamesBack
        binding.ppg.text = standings.pointsPerGame
        binding.oppg.text = standings.pointsAgainst
        binding.diff.text = standings.pointsDiff
        binding.home.text = standings.homeRecord
        binding.road.text = standings.awayRecord
        binding.div.text = standings.divisionRecord
        binding.conf.text = standings.conferenceRecord
        binding.lastTen.text = standings.lastTen
        binding.streak.text = standings.streak
        binding.projectedWin.text = standings.projectedWin
        binding.projectedDivision.text = standings.projectedDivisionWinChance
        binding.projectedPostseason.text = standings.projectedPostSeasonChance

        // Both branches set the row color and all three projection backgrounds, because a recycled
        // holder would otherwise keep the last team's colors. Clearing the cell backgrounds lets
        // the favorites color show through.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
            binding.projectedWin.background = null
            binding.projectedDivision.background = null
            binding.projectedPostseason.background = null
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            binding.projectedWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.projectedDivision.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.projectedPostseason.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nba
        /**
         * Same integer as the layout id, exposed publicly while layout stays private.
         */
        val type = layout
    }
}
