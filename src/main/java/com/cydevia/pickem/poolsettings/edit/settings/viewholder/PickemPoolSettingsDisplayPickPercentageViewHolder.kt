/*
 * Binds a settings row whose switch sets whether pick percentages are shown; a tap on the row
 * flips the switch, and the switch's change listener sends the new state to the listener.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsDisplayPickPercentageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsShowPickPercBinding

class PickemPoolSettingsDisplayPickPercentageViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsShowPickPercBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsDisplayPickPercSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onDisplayPickPercentageChanged(isChecked)
        }
        binding.pickemPoolSettingsDisplayPickPerc.setOnClickListener {
            binding.pickemPoolSettingsDisplayPickPercSwitch.isChecked = !binding.pickemPoolSettingsDisplayPickPercSwitch.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsDisplayPickPercentageModel) = with(binding) {
        // This row has no locked state; assigning a value different from the current one also
        // fires the change listener set in init.
        pickemPoolSettingsDisplayPickPercSwitch.isChecked = model.display
    }

    companion object {
        /**
         * type repeats this layout id for public use.
         */
        private val layout = R.layout.pickem_pool_settings_show_pick_perc
        val type = R.layout.pickem_pool_settings_show_pick_perc
    }
}
