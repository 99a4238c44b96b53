/*
 * Holder for the fumbles section's empty-state row: it inflates its layout, binds nothing, and the
 * layout resource id is also its view type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class FumblesEmptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.football_boxscore_fumbles_empty_item
        const val type = layout
    }
}
