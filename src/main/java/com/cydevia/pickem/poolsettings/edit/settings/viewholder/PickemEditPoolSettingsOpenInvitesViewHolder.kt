/*
 * Inflates the open-invites row, shows the model's flag on a switch, and forwards each switch
 * change to the listener. Both direct switch taps and taps on the surrounding area end in that one
 * checked-change callback.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemEditPoolSettingsOpenInvitesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemEditPoolSettingsOpenInvitesBinding

class PickemEditPoolSettingsOpenInvitesViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Binds to itemView, so the row's view IDs must exist in the inflated layout.
     */
    private val binding = PickemEditPoolSettingsOpenInvitesBinding.bind(itemView)

    init {
        binding.apply {
            // The listener is attached once in init and stays attached, so a bind that flips the
            // switch state also reports onOpenInvitesChanged.
            picksEditSettingsOpenInvitesSwitch.setOnCheckedChangeListener { _, checked ->
                listener?.onOpenInvitesChanged(checked)
            }
            // Tapping anywhere in the row toggles the switch
            picksEditSettingsOpenInvitesArea.setOnClickListener {
                // Flipping isChecked fires the checked-change listener above, so the row tap
                // reports through the same path.
                picksEditSettingsOpenInvitesSwitch.isChecked = !picksEditSettingsOpenInvitesSwitch.isChecked
            }
        }
    }

    fun bind(model: PickemEditPoolSettingsOpenInvitesModel) {
        binding.apply {
            picksEditSettingsOpenInvitesSwitch.isChecked = model.isOpenInvitesEnabled
        }
    }

    companion object {
        private val layout = R.layout.pickem_edit_pool_settings_open_invites

        /**
         * The layout resource ID doubles as the adapter view type, giving each row kind a distinct
         * value.
         */
        val type = layout
    }
}
