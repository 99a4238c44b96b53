/*
 * Row for one team in cbk standings. The constructor inflates the standings_cbk layout, and bind
 * copies ten preformatted strings from StandingsCbk into the cells, then colors the row by
 * favorite state. Both branches of that coloring set the same seven cells, so a recycled holder
 * never carries over the previous row's highlight.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.standings.ui.model.StandingsCbk
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsCbkBinding

class StandingsCbkViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    companion object {
        @LayoutRes
        private val layout = R.layout.standings_cbk

        @LayoutRes
        val type = layout
    }

    /**
     * Public, unlike the header holders' bindings, so callers can reach the cells directly.
     */
    val binding: StandingsCbkBinding = StandingsCbkBinding.bind(itemView)

    /**
     * Values are assigned exactly as given, with no formatting or null handling in this method, so
     * each field must already be display-ready text.
     */
    fun bind(standings: StandingsCbk, isFavorite: Boolean) {
        with(binding) {
            cbkConferenceWin.text = standings.conferenceWins
            cbkConferenceLoss.text = standings.conferenceLosses
            cbkConferencePct.text = standings.conferencePct
            cbkOverallWin.text = standings.overallWins
            cbkOverallLoss.text = standings.overallLosses
            cbkOverallPct.text = standings.overallPct
            cbkHome.text = standings.homeRecord
            cbkRoad.text = standings.awayRecord
            cbkStreak.text = standings.streak
            cbkTop25.text = standings.top25Record
        }

        // Favorite rows paint the whole row and clear the backgrounds of the seven overall, home,
        // road, streak and top-25 cells so the favorites color shows through. The three conference
        // cells keep their layout background in both cases.
        if (isFavorite) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.getFavoritesColor(itemView.context))
            with(binding) {
                cbkOverallWin.background = null
                cbkOverallLoss.background = null
                cbkOverallPct.background = null
                cbkHome.background = null
                cbkRoad.background = null
                cbkStreak.background = null
                cbkTop25.background = null
            }
        } else {
            // Non-favorite rows restore the surface color and give the same seven cells the
            // secondary surface color, which undoes any favorite styling left from an earlier
            // bind.
            itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
            with(binding) {
                cbkOverallWin.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkOverallLoss.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkOverallPct.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkHome.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkRoad.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkStreak.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
                cbkTop25.setBackgroundColor(ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface))
            }
        }
    }
}
