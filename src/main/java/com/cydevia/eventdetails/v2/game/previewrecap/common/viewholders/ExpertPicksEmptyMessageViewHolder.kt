/*
 * Empty-state row for expert picks: it inflates a fixed layout, binds no data, and exposes that
 * layout id as its view type.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class ExpertPicksEmptyMessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

     companion object {
        private val layout = R.layout.expert_picks_no_experts_simple_item
        val type = R.layout.expert_picks_no_experts_simple_item
    }
}
