/*
 * Shows a fixed lineup empty-state layout as a RecyclerView row; the holder binds no data and only
 * inflates the layout.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class LineupEmptyStateViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * The view type is the layout resource id itself.
         */
        val type: Int get() = layout
        private val layout: Int get() = R.layout.soccer_lineup_empty
    }
}
