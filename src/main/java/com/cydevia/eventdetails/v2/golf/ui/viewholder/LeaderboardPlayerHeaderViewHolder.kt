/*
 * Inflates a static player header row and binds no data to it. Its layout resource id also serves
 * as its type value.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class LeaderboardPlayerHeaderViewHolder(
    parent: ViewGroup,
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {


    companion object {
        val layout: Int = R.layout.leaderboard_player_header
        val type: Int = R.layout.leaderboard_player_header
    }
}
