/*
 * Holder for a static separator row: it inflates team_stats_separator and has nothing to bind.
 * Like the other holders, its type is its layout id.
 */
package com.cydevia.eventdetails.v2.soccer.common.teamstats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

internal class TeamStatsSeparatorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout: Int = R.layout.team_stats_separator

        const val type: Int = layout
    }
}
