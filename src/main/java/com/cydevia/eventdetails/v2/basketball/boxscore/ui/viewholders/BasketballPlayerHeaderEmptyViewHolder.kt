/*
 * Inflates the empty player-header row layout and does no binding of its own; its companion
 * exposes the layout resource id as the row's view type.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BasketballPlayerHeaderEmptyViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {

    companion object{
        private val layout = R.layout.basketball_boxscore_player_header_empty_item
        @JvmField
        val type: Int = layout
    }
}
