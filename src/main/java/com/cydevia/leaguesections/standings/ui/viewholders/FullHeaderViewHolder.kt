/*
 * Inflates the full standings table header and configures it once at construction from the league
 * id and preseason flag. The projections column is shown or hidden from the league and app
 * configuration. The standings column width comes from a per-league dimension resource. Unlike the
 * college header, dimensions are read through the SportCaster singleton's resources, not the item
 * view's context. The layout id is public and doubles as the view type.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsTableHeaderBinding

class FullHeaderViewHolder(leagueInt: Int, preSeason: Boolean, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private var binding: StandingsTableHeaderBinding

    companion object {
        val layout = R.layout.standings_table_header

        val type = layout
    }

    init {
        binding = StandingsTableHeaderBinding.bind(itemView)
        // WNBA (34) never shows projections
        if (leagueInt == 34 || !AppConfigManager.isStandingsProjectionsEnabled(Constants.leagueDescFromId(leagueInt))) {
            binding.standingsFullProjections.visibility = View.GONE
        } else {
            binding.standingsFullProjections.visibility = View.VISIBLE
        }
        val lp = binding.standingsFullStandings.layoutParams
        // The preSeason flag only matters for league 3. For example, league 3 with preSeason true
        // takes the preseason width, and with false takes the regular MLB width.
        lp.width = when (leagueInt) {
            // NFL
            0 -> SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_nfl_table_header_width)
            // NBA
            4 -> SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_nba_basketball_table_header_width)
            // NHL
            2 -> SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_nhl_table_header_width)
            // MLB
            3 -> if (preSeason) SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_mlb_table_header_preseason_width) else SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_mlb_table_header_width)
            // WNBA
            34 -> SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.standings_wnba_basketball_table_header_width)
            else -> {
                // An unsupported league throws IllegalStateException when diagnostics are enabled.
                // Otherwise the column width is set to 0.
                if (Diagnostics.isEnabled) {
                    error("Missing league support for FullHeaderViewHolder, leagueInt :$leagueInt")
                }
                0
            }
        }
    }
}
