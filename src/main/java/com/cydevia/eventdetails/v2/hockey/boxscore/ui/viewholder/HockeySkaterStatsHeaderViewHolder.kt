/*
 * Inflates the fixed column header row for the skater stats list; it holds no data, has no bind
 * step, and exposes its layout id as type.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class HockeySkaterStatsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.hockey_boxscore_skater_stats_header_item

        @JvmField
        val type = layout
    }

}
