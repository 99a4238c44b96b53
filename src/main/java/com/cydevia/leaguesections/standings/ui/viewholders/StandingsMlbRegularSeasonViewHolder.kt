/*
 * Shows one team's MLB regular season standings row, filling seventeen text views from a
 * StandingsMlb: record, games back, run totals, split records, last ten, streak and three
 * projections. It shares StandingsMlb and the projection handling with the preseason holder, but
 * inflates the standings_mlb layout. Projection visibility is fixed in init from the "mlb" config,
 * while bind sets text and backgrounds on every call, repainting in both branches so recycled
 * holders show the right colors.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.standings.ui.model.StandingsMlb
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsMlbBinding

/**
 * View holder that binds MLB Regular Season Standings.
 * Responsible for populating values into the created view.
 */
internal class StandingsMlbRegularSeasonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = StandingsMlbBinding.bind(itemView)

    init {
        // Read once here rather than in bind, so every row bound by this holder keeps the
        // visibility chosen when it was created.
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("mlb")) View.VISIBLE else View.GONE
        binding.mlbProjectedWin.visibility = visibility
        binding.mlbProjectedDivision.visibility = visibility
        binding.mlbProjectedPostseason.visibility = visibility
    }

    /**
     * Values are assigned as given, with no formatting or null handling here; hidden projection
     * views still receive their text.
     */
    fun bind(standings: StandingsMlb, favorite: Boolean ) {
        binding.mlbWin.text = standings.wins
        binding.mlbLoss.text = standings.losses
        binding.mlbPct.text = standings.percentWin
        binding.mlbGb.text = standings.gamesBack
        binding.mlbRunsScored.text = standings.runsScored
        binding.mlbRunsAgainst.text = standings.runsAllowed
        binding.mlbRunsDiff.text = standings.runsDifferential
        binding.mlbHome.text = standings.homeRecord
        binding.mlbRoad.text = standings.roadRecord
        binding.mlbEast.text = standings.eastRecord
        binding.mlbWest.text = standings.westRecord
        binding.mlbCentral.text = standings.centralRecord
        binding.mlbLastTen.text = standings.lastTen
        binding.mlbStreak.text = standings.streak
        binding.mlbProjectedWin.text = standings.projectedWin
        binding.mlbProjectedDivision.text = standings.projectedDivisionWinChance
        binding.mlbProjectedPostseason.text = standings.projectedPostSeasonChance

        // Favorites color the whole row and clear the three projection backgrounds; other rows get
        // the surface color with secondary-surface projection cells.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))

            binding.mlbProjectedWin.background = null
            binding.mlbProjectedDivision.background = null
            binding.mlbProjectedPostseason.background = null
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            binding.mlbProjectedWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.mlbProjectedDivision.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            binding.mlbProjectedPostseason.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        }
    }

    companion object {
        /**
         * Private for the constructor; type repeats the id for use outside the class.
         */
        private val layout = R.layout.standings_mlb
        val type = R.layout.standings_mlb
    }
}
