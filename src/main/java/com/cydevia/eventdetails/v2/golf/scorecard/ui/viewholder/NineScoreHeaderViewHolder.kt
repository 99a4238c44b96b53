/*
 * Inflates a fixed nine-score header row with no binding or bind method; the companion repeats the
 * layout resource id as type.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class NineScoreHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
) {
    companion object {
        val layout = R.layout.scorecard_round_nine_score_header
        val type = R.layout.scorecard_round_nine_score_header
    }
}
