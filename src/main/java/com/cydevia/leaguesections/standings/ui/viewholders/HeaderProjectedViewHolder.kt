/*
 * Holds the inflated projected-standings header layout, and the companion exposes that same layout
 * id as its type, so the view type and the layout are one value.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class HeaderProjectedViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @get:LayoutRes
        val type: Int
            get() = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.standings_projected_header
    }
}
