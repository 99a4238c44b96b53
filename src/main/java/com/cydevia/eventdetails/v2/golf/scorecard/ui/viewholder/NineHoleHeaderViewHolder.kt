/*
 * Inflates a static header row for the nine-hole section; it has no binding or bind method, and
 * its layout resource id is repeated as type.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class NineHoleHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    companion object {
        val layout = R.layout.scorecard_round_nine_hole_header
        val type = R.layout.scorecard_round_nine_hole_header
    }
}
