/*
 * Renders one alert toggle row and keeps it in step with its model. Each holder resolves three
 * theme colours once. Each bind then sets the label text and colour, shows or hides the
 * description, and sets the switch's checked and enabled states. A row tap flips the switch and
 * writes the new state back into the model. The model's listener is then told the resulting
 * checked state.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.AlertsSwitchItemBinding

class AlertsSwitchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {

    private val binding = AlertsSwitchItemBinding.bind(itemView)

    /**
     * The colours are read from the itemView's theme once, when the holder is built, and reused on
     * every later bind.
     */
    private val negativeTextColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.text_negative)
    private val defaultAlertTextColor = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimary)
    private val disabledSwitchTextColor = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)

    fun bind(alertSwitch: AlertsSwitchModel) {
        binding.alertLabel.setText(alertSwitch.label)

        // The negative colour takes priority. A model with both isNegativeTextColor and
        // isSwitchDisabled true still gets negativeTextColor.
        binding.alertLabel.setTextColor(if (alertSwitch.isNegativeTextColor) negativeTextColor
        else if (alertSwitch.isSwitchDisabled) disabledSwitchTextColor
        else defaultAlertTextColor)

        if (alertSwitch.description.isNullOrEmpty()) {
            // The text is cleared as well as hidden, so a recycled row never keeps an earlier
            // model's description.
            binding.alertDesc.setText(null)
            binding.alertDesc.visibility = View.GONE
        } else {
            binding.alertDesc.setText(alertSwitch.description)
            binding.alertDesc.visibility = View.VISIBLE
        }
        binding.alertSwitch.isChecked = alertSwitch.isEnabled
        binding.alertSwitch.isEnabled = !alertSwitch.isSwitchDisabled

        // When the switch is disabled, nothing toggles. The listener is still called, with the
        // unchanged checked state.
        itemView.setOnClickListener {
            if (!alertSwitch.isSwitchDisabled) {
                binding.alertSwitch.isChecked = !binding.alertSwitch.isChecked
                // Storing the new state in the model means a later rebind of this row shows the
                // toggled value.
                alertSwitch.isEnabled = binding.alertSwitch.isChecked
            }
            alertSwitch.onAlertSwitchClickedListener.onAlertsSwitchClicked(binding.alertSwitch.isChecked)
        }
    }

    companion object {
        private val layout = R.layout.alerts_switch_item
        @JvmField
        val type = layout
    }
}
