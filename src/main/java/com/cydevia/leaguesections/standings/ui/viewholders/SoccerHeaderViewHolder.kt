/*
 * Header row for soccer standings that only inflates a static layout without attaching it. It has
 * no binding, projection toggle or bind method.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class SoccerHeaderViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    companion object {
        @LayoutRes
        private val layout = R.layout.standings_soccer_header

        @LayoutRes
        val type = layout
    }
}
