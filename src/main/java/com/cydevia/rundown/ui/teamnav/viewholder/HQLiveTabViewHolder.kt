/*
 * Inflates and binds the HQ Live tab view, showing it fully opaque when selected and at half
 * opacity otherwise, and reports taps to the listener. The holder keeps its own copy of the
 * selected flag, refreshed on each bind, which the click handler reads.
 */
package com.cydevia.rundown.ui.teamnav.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.rundown.ui.teamnav.model.HQLiveTab
import com.cydevia.rundown.ui.teamnav.model.OnRundownTabSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RundownHqliveTabBinding

class HQLiveTabViewHolder(parent: ViewGroup, private val onRundownTabSelectedListener: OnRundownTabSelectedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var binding = RundownHqliveTabBinding.bind(itemView)
    private var isSelected = false

    companion object {
        private val layout = R.layout.rundown_hqlive_tab
        val type = R.layout.rundown_hqlive_tab
    }

    init {
        // Taps on the already selected tab are ignored, and true marks the selection as coming
        // from a tap.
        itemView.setOnClickListener {
            if (!isSelected) {
                onRundownTabSelectedListener.onHQLiveSelected(true)
            }
        }
    }

    fun bind(model: HQLiveTab) {
        this.isSelected = model.isTabSelected()
        if (model.isTabSelected()) {
            binding.rundownHqTabCircle.alpha = 1f
            binding.rundownTabLogo.alpha = 1f
        } else {
            binding.rundownHqTabCircle.alpha = .5f
            binding.rundownTabLogo.alpha = .5f
        }
    }

}
