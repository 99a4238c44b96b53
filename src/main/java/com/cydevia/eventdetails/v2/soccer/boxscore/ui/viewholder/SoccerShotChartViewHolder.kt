/*
 * Inflates the shot chart row and passes each bound SoccerShotChartModel to the layout's field
 * view through setModel.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerShotChartModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerShotChartBinding

class SoccerShotChartViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout: Int
            get() = R.layout.soccer_shot_chart

        /**
         * Returns the layout id as the adapter view type, so the type and the inflated layout
         * cannot drift apart.
         */
        val type: Int
            get() = layout
    }

    private val binding = SoccerShotChartBinding.bind(itemView)

    fun bind(model: SoccerShotChartModel) {
        binding.field.setModel(model)
    }
}
