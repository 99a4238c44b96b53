/*
 * Row that clears the expert picks filters: the whole row is clickable and forwards every tap to
 * onClearOptionClicked, with nothing bound per position. Its view type is its layout id.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickFilterClickListener
import com.cysario.sclib.R

class ExpertPicksFilterClearViewHolder(parent: ViewGroup, private val onExpertPickFilterClickListener: OnExpertPickFilterClickListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_filter_clear
        val type = layout
    }

    /**
     * Set once at creation since the row has no model, so recycled holders keep the same listener.
     */
    init {
        itemView.setOnClickListener {
            onExpertPickFilterClickListener.onClearOptionClicked()
        }
    }
}
