/*
 * Provides the header row for the hitters section; it only inflates a fixed layout and has no bind
 * method, so nothing in it changes per item.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class HittersHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        const val type = R.layout.baseball_boxscore_hitters_header_item
        private const val layout = R.layout.baseball_boxscore_hitters_header_item
    }
}
