/*
 * Inflates the static header row shown above the team totals; it has no bind method, and its
 * companion exposes the layout resource id as its view type.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BasketballTotalHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.basketball_boxscore_total_header_item
        @JvmField
        val type: Int = layout
    }
}
