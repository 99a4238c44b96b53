/*
 * Holds the static players header of the weekly standings table; it only inflates its layout and,
 * lacking a bind method, never changes per item.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class PickemWeeklyStandingsPlayersHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.pickem_weekly_standings_players_header
        val type = layout
    }
}
