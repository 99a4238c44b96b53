/*
 * Inflates the fixed header row for the goalie stats list, not attached to the parent; it holds no
 * data and has no bind step.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class HockeyGoalieStatsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.hockey_boxscore_player_stats_header_item

        /**
         * JvmField makes type a plain static field; it equals the layout id.
         */
        @JvmField
        val type = layout
    }

}
