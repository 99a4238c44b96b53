package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * This view holder is for a row about the functionality of the previous games list as it relates to bye weeks
 */
class MatchupAnalysisPreviousGamesByeViewHolder(
        parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The layout resource id is reused as the adapter view type, so each row kind has a distinct
     * type as long as it has its own layout.
     */
    companion object {
        private val layout: Int
            get() = R.layout.matchup_analysis_previous_games_bye

        val type: Int
            get() = layout
    }
}
