/*
 * Shows a section title row in the soccer plays list. The layout is inflated without attaching it,
 * because RecyclerView adds the view itself, and bind copies the model's title into it.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysHeaderItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerPlaysHeaderBinding

class SoccerPlaysHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.soccer_plays_header
        /**
         * Same value as the layout id, so it can serve as this row's view type.
         */
        val type = R.layout.soccer_plays_header
    }
    private val binding: SoccerPlaysHeaderBinding = SoccerPlaysHeaderBinding.bind(itemView)

    fun bind(model: SoccerPlaysHeaderItem) {
        model.apply {
            binding.title.text = title
        }
    }
}
