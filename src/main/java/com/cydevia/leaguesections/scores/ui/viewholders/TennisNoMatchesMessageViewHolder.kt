/*
 * Inflates the tennis "no matches" message row and uses its layout resource id as the view type.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class TennisNoMatchesMessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.tennis_no_matches_message_item
        /**
         * The layout id doubles as the RecyclerView view type for this row.
         */
        val type = layout
    }
}
