/*
 * Inflates a fixed nine-par header row with no bind method, so its content comes only from the
 * layout, whose id is also exposed as type.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class NineParHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    companion object {
        val layout = R.layout.scorecard_round_nine_par_header
        val type = R.layout.scorecard_round_nine_par_header
    }
}
