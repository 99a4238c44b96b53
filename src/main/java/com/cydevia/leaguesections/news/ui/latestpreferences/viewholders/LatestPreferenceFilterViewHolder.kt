/*
 * Inflates a switch row for one news filter option and turns taps on the row into filter
 * callbacks. Bind stores the option and sets the switch state, the enabled flag and the label
 * indent from the model. A click reports the stored option and flips the switch locally, without
 * waiting for a rebind.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LatestPreferenceSwitchBinding

class LatestPreferenceFilterViewHolder(parent: ViewGroup, private val onLatestPreferenceClickedListener: ILatestPreferenceClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.latest_preference_switch
        val type = layout
    }

    private val binding: LatestPreferenceSwitchBinding = LatestPreferenceSwitchBinding.bind(itemView)
    /**
     * Stays null until the first bind, so taps before then do nothing.
     */
    var filterOption: NewsFilterOption? = null

    init {
        itemView.setOnClickListener {
            val option = filterOption
            // Taps on a disabled option are ignored, so neither the listener nor the switch
            // changes.
            if (option != null && option.isEnabled) {
                onLatestPreferenceClickedListener.onFilterClicked(option)
                // The switch is flipped by hand after the listener is told. For example, a row
                // bound with selected true shows unchecked after one tap, until a rebind sets it
                // again from the model.
                val switchOn = !binding.latestFilterSwitch.isChecked
                binding.latestFilterSwitch.isChecked = switchOn
            }
        }
    }

    fun bind(model: NewsFilterOption) {
        filterOption = model
        binding.latestFilterSwitch.isChecked = model.selected
        binding.latestFilterSwitch.isEnabled = model.isEnabled // TODO Can we have a disabled view? Is this even a useful case?

        // Indent the label by the option's start margin
        val startMargin = model.preferenceStartMargin
        (binding.latestFilterLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = startMargin
            binding.latestFilterLabel.layoutParams = it
            binding.latestFilterLabel.setText(model.label)
        }
    }

}
