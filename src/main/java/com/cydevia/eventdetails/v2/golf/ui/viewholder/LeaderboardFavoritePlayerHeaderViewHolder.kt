/*
 * Inflates a fixed header row for favorite players. It has no bind method, so the row shows only
 * what its layout defines.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class LeaderboardFavoritePlayerHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.leaderboard_favorite_player_header

        val type = layout
    }
}
