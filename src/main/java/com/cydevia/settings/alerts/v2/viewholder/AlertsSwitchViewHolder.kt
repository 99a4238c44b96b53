/*
 * Inflates a labelled switch row. It mirrors a model's checked state and lets a tap anywhere on
 * the row toggle it. `bind` copies label and state into the views, and the click handler keeps the
 * switch, the model and the model's listener in step.
 */
package com.cydevia.settings.alerts.v2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsSwitchItem2Binding

class AlertsSwitchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = AlertsSwitchItem2Binding.bind(itemView)

    fun bind(alertSwitch: AlertsSwitchModel) {
        binding.alertLabel.text = alertSwitch.label
        binding.alertSwitch.isChecked = alertSwitch.isChecked
        // The listener is set again on every bind, so the closure always captures the model now
        // bound rather than one from an earlier position.
        itemView.setOnClickListener {
            // The switch flips first, and the new state is written back to the model. If the view
            // is recycled and rebound, it then shows the toggled value. After that the listener
            // gets the same value.
            binding.alertSwitch.isChecked = !binding.alertSwitch.isChecked
            alertSwitch.isChecked = binding.alertSwitch.isChecked
            alertSwitch.onAlertSwitchClickedListener.onAlertsSwitchClicked(binding.alertSwitch.isChecked)
        }
    }

    companion object {
        private val layout = R.layout.alerts_switch_item2
        val type = R.layout.alerts_switch_item2
    }
}
