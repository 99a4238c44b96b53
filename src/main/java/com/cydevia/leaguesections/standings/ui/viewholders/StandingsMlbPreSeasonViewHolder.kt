/*
 * Shows one team's MLB preseason standings row: wins, losses, win percentage and three projection
 * values from a StandingsMlb. Whether the projection columns appear is decided once, when the
 * holder is created, from the app config for "mlb"; bind never changes visibility, so it fills and
 * colors those columns even when they are hidden. The favorite flag switches the row between the
 * favorites and surface colors.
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
import com.cysario.sclib.databinding.StandingsMlbPreseasonBinding

/**
 * View holder that binds MLB Pre-Season Standings.
 * Responsible for populating values into the created view.
 */
internal class StandingsMlbPreSeasonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = StandingsMlbPreseasonBinding.bind(itemView)

    /**
     * Runs once per holder, so a config change only reaches rows whose holders are created after
     * it; GONE also frees the space the columns would take.
     */
    init {
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("mlb")) View.VISIBLE else View.GONE
        binding.mlbProjectedWin.visibility = visibility
        binding.mlbProjectedDivision.visibility = visibility
        binding.mlbProjectedPostseason.visibility = visibility

    }

    fun bind(standings: StandingsMlb, favorite: Boolean) {
        binding.mlbWin.text = standings.wins
        binding.mlbLoss.text = standings.losses
        binding.mlbPct.text = standings.percentWin
        binding.mlbProjectedWin.text = standings.projectedWin
        binding.mlbProjectedDivision.text = standings.projectedDivisionWinChance
        binding.mlbProjectedPostseason.text = standings.projectedPostSeasonChance

        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))

            // Clearing the projection cell backgrounds lets the favorites row color show through;
            // the else branch puts them back, which a recycled holder needs.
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
         * Same resource id as type; only the constructor uses this private copy.
         */
        private val layout = R.layout.standings_mlb_preseason
        val type = R.layout.standings_mlb_preseason
    }
}
