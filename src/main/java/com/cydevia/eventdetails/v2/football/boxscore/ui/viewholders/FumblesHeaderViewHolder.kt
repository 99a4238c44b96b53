/*
 * Holder for the fumbles section's header: it inflates a fixed layout, binds no data, and exposes
 * that layout's resource id as its view type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FumblesHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.football_boxscore_fumbles_header_item
        const val type = layout
    }
}
