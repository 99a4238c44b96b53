/*
 * Inflates the postseason footer layout into a RecyclerView row that has no bind step, and exposes
 * that layout id as its type value.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class PicksMatchupAnalysisPostseasonFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout: Int = R.layout.picks_matchup_analysis_postseason_footer
        val type: Int = R.layout.picks_matchup_analysis_postseason_footer
    }
}
