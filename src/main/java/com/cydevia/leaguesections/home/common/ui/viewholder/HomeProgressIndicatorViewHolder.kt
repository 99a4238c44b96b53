/*
 * Inflates the loading-indicator row for the home list; the holder has no bind step.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

/**
 * ViewHolder for home content loading indicator.
 */
class HomeProgressIndicatorViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.home_progress_indicator_item
        /**
         * The layout id doubles as the adapter view type.
         */
        val type = layout
    }
}
