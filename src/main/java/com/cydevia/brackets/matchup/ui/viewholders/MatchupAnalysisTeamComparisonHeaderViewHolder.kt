/*
 * Inflates the team comparison header layout into a view holder that binds no data, and exposes
 * that layout resource id as its view type.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class MatchupAnalysisTeamComparisonHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.team_comparison_header
        val type: Int
            get() = layout
    }
}
