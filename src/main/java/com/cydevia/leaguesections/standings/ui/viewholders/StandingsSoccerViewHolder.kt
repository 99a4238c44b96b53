/*
 * Shows one StandingsSoccer model as a row of the standings_soccer layout. Unlike the NBA, NFL and
 * NHL holders, it has no init block and no projection columns, so nothing depends on app config.
 * bind sets eleven texts and a favorite or surface row color.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.standings.ui.model.StandingsSoccer
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsSoccerBinding

class StandingsSoccerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Public, unlike the other holders' bindings, so callers can reach the row's views directly.
     */
    val binding = StandingsSoccerBinding.bind(itemView)

    fun bind(
        standings: StandingsSoccer,
        favorite: Boolean
    ) = with(binding) {

        soccerGp.text = standings.gamesPlayed
        soccerWin.text = standings.wins
        soccerDraw.text = standings.draws
        soccerLoss.text = standings.losses
        soccerPts.text = standings.points
        soccerGf.text = standings.goalsFor
        soccerGa.text = standings.goalsAgainst
        soccerGd.text = standings.goalDifferential
        soccerHome.text = standings.homeRecord
        soccerAway.text = standings.awayRecord
        soccerForm.text = standings.form

        // Only the row background changes here, since this layout has no separately tinted cells.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_soccer
        val type = layout
    }
}
