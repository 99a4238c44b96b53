/*
 * Shows one StandingsNfl model as a row of the standings_nfl layout, following the same pattern as
 * the NBA holder. It inflates without attaching, binds the view once, decides the projection
 * columns in init from the "nfl" setting, then refreshes texts and colors in bind. Its columns add
 * ties, points for and against, and an inter-conference record.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.standings.ui.model.StandingsNfl
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNflBinding

class StandingsNflViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = StandingsNflBinding.bind(itemView)

    init {
        // show or hide projection columns
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("nfl")) View.VISIBLE else View.GONE
        binding.projectedWin.visibility = visibility
        binding.projectedDivision.visibility = visibility
        binding.projectedPostseason.visibility = visibility
    }

    fun bind(
        standings: StandingsNfl,
        favorite: Boolean
    ) = with(binding) {

        win.text = standings.wins
        loss.text = standings.losses
        tie.text = standings.ties
        pct.text = standings.percentWin
        gb.text = standings.gamesBack
        pf.text = standings.pointsFor
        pa.text = standings.pointsAgainst
        home.text = standings.homeRecord
        road.text = standings.awayRecord
        div.text = standings.divisionRecord
        conf.text = standings.conferenceRecord
        otherConf.text = standings.interConferenceRecord
        streak.text = standings.streak
        projectedWin.text = standings.projectedWin
        projectedDivision.text = standings.projectedDivisionWinChance
        projectedPostseason.text = standings.projectedPostSeasonChance

        // A favorite row clears the projection cell backgrounds so the favorites color fills them.
        // Otherwise they are tinted with app_secondary_surface against the surface row color.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
            projectedWin.background = null
            projectedDivision.background = null
            projectedPostseason.background = null
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            projectedWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            projectedDivision.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            projectedPostseason.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nfl
        val type = layout
    }
}
