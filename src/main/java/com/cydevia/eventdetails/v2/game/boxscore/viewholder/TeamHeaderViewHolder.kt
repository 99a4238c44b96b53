/*
 * Inflates the team row header layout without attaching it, so RecyclerView attaches it itself;
 * there is no bind step, and the layout id is exposed as type.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class TeamHeaderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @JvmField
        val type = R.layout.baseball_boxscore_team_row_header_item
        private val layout = type
    }
}
