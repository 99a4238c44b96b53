/*
 * Inflates the view-table button row of the soccer standings list; bind only sets its label, and
 * any tap on the row calls onViewLiveTableClicked on the listener given to the constructor.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.ViewTableButtonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsViewTableButtonBinding

class ViewTableButtonViewHolder(parent: ViewGroup, private val onViewLiveTableClickListener: OnViewLiveTableClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_view_table_button
    }

    private val binding = SoccerStandingsViewTableButtonBinding.bind(itemView)

    init {
        // The listener is attached once here rather than in bind, and the call carries no model
        // data, so every binding of this holder triggers the same action.
        itemView.setOnClickListener {
            onViewLiveTableClickListener.onViewLiveTableClicked()
        }
    }

    fun bind(model: ViewTableButtonModel) {
        binding.label.setText(model.label)
    }
}
