/*
 * Creates the fixed header row of the hitters stats table; nothing is bound, so the row shows only
 * what its layout defines.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class MlbStatsActualHeaderHittersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.gametracker_stats_mlb_hitters_actual_header
        /**
         * Reuses the layout id as the view type.
         */
        val type = layout
    }
}
