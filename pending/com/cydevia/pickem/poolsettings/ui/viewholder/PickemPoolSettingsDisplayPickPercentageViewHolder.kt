/*
 * Renders the display-pick-percentage setting as a switch row and forwards changes to
 * IPoolSettingsClickListener. The flow matches the other switch rows: init wires listeners once,
 * row taps flip the switch, and only the switch's change listener calls
 * onDisplayPickPercentageChanged.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsDisplayPickPercentageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsShowPickPercBinding

class PickemPoolSettingsDisplayPickPercentageViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    companion object {

        private val layout = R.layout.pickem_pool_settings_show_pick_perc
        val type = R.layout.pickem_pool_settings_show_pick_perc
    }

    private val binding = PickemPoolSettingsShowPickPercBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsDisplayPickPercSwitch.setOnCheckedChangeListener { _, checked ->
            listener?.onDisplayPickPercentageChanged(checked)
        }

        binding.pickemPoolSettingsDisplayPickPerc.setOnClickListener {
            binding.pickemPoolSettingsDisplayPickPercSwitch.isChecked =
                !binding.pickemPoolSettingsDisplayPickPercSwitch.isChecked
        }
    }

    /**
     * Setting isChecked fires the change listener attached in init when the value actually
     * changes, so binding a recycled row can report model.display to the listener, while binding
     * the same value again reports nothing.
     */
    fun bind(model: PickemPoolSettingsDisplayPickPercentageModel) {
        binding.pickemPoolSettingsDisplayPickPercSwitch.isChecked = model.display
    }

}
