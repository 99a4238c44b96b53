/*
 * Shows one settings row with a switch and reports its state through IPoolSettingsClickListener.
 * Listeners are wired once in init, and bind only copies the model's value into the switch. A tap
 * anywhere on the row flips the switch, so the switch's change listener is the single path to the
 * listener.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsContinueIfAllLosesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsContinueIfAllLosesBinding

class PickemPoolSettingsContinueIfAllLosesViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            layout,
            parent,
            false
        )
    ) {

    companion object {

        private val layout = R.layout.pickem_pool_settings_continue_if_all_loses
        val type = R.layout.pickem_pool_settings_continue_if_all_loses
    }

    private val binding = PickemPoolSettingsContinueIfAllLosesBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsContinueIfAllLosesSwitch.setOnCheckedChangeListener { _, checked ->
            listener?.onContinueIfAllLoseChanged(checked)
        }

        binding.pickemPoolSettingsContinueIfAllLoses.setOnClickListener {
            binding.pickemPoolSettingsContinueIfAllLosesSwitch.isChecked =
                !binding.pickemPoolSettingsContinueIfAllLosesSwitch.isChecked
        }
    }

    /**
     * The change listener is already attached, so setting isChecked here also reports to the
     * listener whenever the value differs from the switch's current state.
     */
    fun bind(model: PickemPoolSettingsContinueIfAllLosesModel) {
        binding.pickemPoolSettingsContinueIfAllLosesSwitch.isChecked = model.continueIfAllLoses
    }

}
