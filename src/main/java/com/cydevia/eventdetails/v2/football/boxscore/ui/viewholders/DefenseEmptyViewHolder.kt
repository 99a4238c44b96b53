/*
 * Holder for the defense section's empty-state row: it only inflates its layout, has nothing to
 * bind, and uses that layout's resource id as its view type.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class DefenseEmptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.football_boxscore_defense_empty_item
        const val type = layout
    }
}
