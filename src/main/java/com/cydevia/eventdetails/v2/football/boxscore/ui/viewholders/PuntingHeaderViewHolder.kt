/*
 * Inflates the fixed header row of the punting section; it binds no data, and type publishes its
 * layout resource id.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class PuntingHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_punting_header_item
        @JvmField
        val type = layout
    }
}
