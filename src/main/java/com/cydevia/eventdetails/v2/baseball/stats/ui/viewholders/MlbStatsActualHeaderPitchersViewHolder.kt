/*
 * Creates the fixed header row of the pitchers stats table; no data is bound, so the row shows
 * only what its layout defines.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class MlbStatsActualHeaderPitchersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.
        from(parent.context).
        inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.gametracker_stats_mlb_pitchers_actual_header
        /**
         * The view type is the same value as the layout resource id.
         */
        val type = layout
    }
}
