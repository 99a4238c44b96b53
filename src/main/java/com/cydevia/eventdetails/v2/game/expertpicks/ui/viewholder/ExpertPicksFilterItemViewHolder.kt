/*
 * Shows one expert picks filter as a checkable chip and reports taps on enabled filters to the
 * shared listener. bind() stores the filter in model, which the single click listener reads at tap
 * time, so a recycled holder reports the filter it last bound. Each bind resets the label, checked
 * and enabled state, listener and outline.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickFilterClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickFilterItemBinding

class ExpertPicksFilterItemViewHolder(
    parent: ViewGroup,
    private val onExpertPickFilterClickListener: OnExpertPickFilterClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_filter_item
        val type = layout
    }

    /**
     * Null until the first bind; the click listener ignores taps while it is null.
     */
    private var model: ExpertPicksFilter? = null

    private val binding = ExpertPickFilterItemBinding.bind(itemView)

    /**
     * Created once per holder and reattached in bind(), so no new lambda is made for each bind.
     */
    private val onClickListener = View.OnClickListener {
        model?.let { onExpertPickFilterClickListener.onOptionClicked(it) }
    }

    fun bind(filter: ExpertPicksFilter) {
        this.model = filter
        binding.expertPickFilterLabel.text = filter.displayLabel
        binding.expertPickFilterLabel.isEnabled = filter.isEnabled
        binding.expertPickFilterLabel.isChecked = filter.isSelected
        // Both branches set the listener and the stroke, so a recycled chip never keeps the
        // previous filter's click handling or outline; a disabled chip gets neither, so taps do
        // nothing and the outline is cleared.
        when (filter.isEnabled) {
            true -> {
                binding.expertPickFilterLabel.setOnClickListener(onClickListener)
                binding.expertPickFilterLabel.chipStrokeColor = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.expert_pick_filter_outline_color_state_list
                )
            }
            false -> {
                binding.expertPickFilterLabel.setOnClickListener(null)
                binding.expertPickFilterLabel.chipStrokeColor = null
            }
        }
    }
}
