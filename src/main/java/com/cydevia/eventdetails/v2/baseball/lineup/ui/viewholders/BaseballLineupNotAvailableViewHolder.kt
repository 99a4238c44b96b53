/*
 * Shows a fixed "lineup not available" row from its layout, with no data to bind.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BaseballLineupNotAvailableViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    companion object {
        private val layout: Int = R.layout.gametracker_lineup_not_available
        /**
         * The layout resource id doubles as the view type, matching the scheme of the other lineup
         * holders.
         */
        val type: Int = layout
    }

}
