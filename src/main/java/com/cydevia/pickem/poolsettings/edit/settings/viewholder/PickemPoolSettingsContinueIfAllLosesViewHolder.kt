/*
 * Binds a settings row with a switch for continuing when everyone loses. A tap anywhere on the row
 * flips the switch, and the switch's change listener reports the new value, so each tap reaches
 * the listener once.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsContinueIfAllLosesModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsContinueIfAllLosesBinding

class PickemPoolSettingsContinueIfAllLosesViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsContinueIfAllLosesBinding.bind(itemView)

    init {
        // The listener is attached once here, so bind's assignment of isChecked also reports to
        // the listener whenever the model value differs from the switch's current state.
        binding.pickemPoolSettingsContinueIfAllLosesSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onContinueIfAllLoseChanged(isChecked)
        }
        binding.pickemPoolSettingsContinueIfAllLoses.setOnClickListener {
            binding.pickemPoolSettingsContinueIfAllLosesSwitch.isChecked = !binding.pickemPoolSettingsContinueIfAllLosesSwitch.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsContinueIfAllLosesModel) = with(binding) {
        pickemPoolSettingsContinueIfAllLosesSwitch.isChecked = model.continueIfAllLoses
        pickemPoolSettingsRestartContinueIfAllLosesForeground.setVisibleOrGone(model.isLocked)

        // Locking makes both the switch and the row ignore taps, with the foreground overlay shown
        // on top.
        binding.pickemPoolSettingsContinueIfAllLosesSwitch.isClickable = !model.isLocked
        binding.pickemPoolSettingsContinueIfAllLoses.isClickable = !model.isLocked
    }

    companion object {
        private val layout = R.layout.pickem_pool_settings_continue_if_all_loses
        val type = R.layout.pickem_pool_settings_continue_if_all_loses
    }
}
