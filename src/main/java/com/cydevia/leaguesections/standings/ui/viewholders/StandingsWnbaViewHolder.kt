/*
 * Shows one StandingsWnba model as a row of the standings_wnba layout. It follows the NBA holder's
 * columns but has no division record and no projection columns. Construction therefore only
 * inflates and binds, and bind sets twelve texts before choosing the row color.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.standings.ui.model.StandingsWnba
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsWnbaBinding

class StandingsWnbaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Bound to the constructor's itemView; nothing in this class assigns it again.
     */
    private var binding = StandingsWnbaBinding.bind(itemView)

    fun bind(
        standings: StandingsWnba,
        favorite: Boolean
    ) = with(binding) {
        win.text = standings.wins
        loss.text = standings.losses
        pct.text = standings.percentWin
        gb.text = standings.gamesBack
        ppg.text = standings.pointsPerGame
        oppg.text = standings.pointsAgainst
        diff.text = standings.pointsDiff
        home.text = standings.homeRecord
        road.text = standings.awayRecord
        conf.text = standings.conferenceRecord
        lastTen.text = standings.lastTen
        streak.text = standings.streak

        // Favorite rows get the favorites color and others the theme surface, both resolved from
        // itemView's context on every bind.
        if (favorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_wnba
        val type = layout
    }
}
