/*
 * Inflates a fixed interceptions row with no data to bind; the class exposes only its layout
 * resource id, which also serves as its view type number.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class InterceptionsEmptyViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private const val layout = R.layout.football_boxscore_interceptions_empty_item
        const val type = layout
    }
}
