/*
 * Holder for the defense section's header row: it inflates a fixed layout, binds no data, and its
 * layout resource id doubles as its view type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class DefenseHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.football_boxscore_defense_header_item
        const val type = layout
    }
}
