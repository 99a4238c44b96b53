/*
 * Shows a switch row for using a weekly tiebreaker. Switch changes are forwarded to the listener's
 * weekly-tiebreaker callback. A tap on the row flips the switch, which reports through that same
 * callback. bind copies the model's flag onto the switch.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsWeeklyTiebreakerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsWeeklyTiebreakerBinding

class PickemPoolSettingsWeeklyTiebreakerViewHolder(parent: ViewGroup,
                                                   val listener: IPoolSettingsClickListener?) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsWeeklyTiebreakerBinding.bind(itemView)

    init {
        // Installed in init, so a bind that changes the checked state also sends the new value to
        // the listener.
        binding.pickemPoolSettingsWeeklyTiebreakerSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onWeeklyTiebreakerChanged(isChecked)
        }
        binding.pickemPoolSettingsWeeklyTiebreaker.setOnClickListener {
            // Flipping isChecked triggers the change listener above, so the row tap reports
            // through the same single callback.
            binding.pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked =
                    !binding.pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsWeeklyTiebreakerModel) {
        binding.pickemPoolSettingsWeeklyTiebreakerSwitch.isChecked = model.useWeeklyTiebreaker
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_settings_weekly_tiebreaker
        /**
         * The view type reuses the layout resource id.
         */
        val type = layout
    }
}
