/*
 * Inflates the goalie stats header layout as a RecyclerView row. The layout resource id doubles as
 * the view type, and the row is never bound to data.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class HockeyGoalieStatsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.gametracker_stats_hockey_goalie_stats_header
        val type = layout
    }
}
