/*
 * Shows a checkbox for whether the postseason counts toward payouts. A tap anywhere on the row
 * flips the checkbox. Each change to the checkbox, whether from a tap or from bind, is forwarded
 * to the listener. The checkbox only notifies when its state actually changes.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPostseasonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPayoutPostseasonBinding

class PickemPoolFinancesPayoutPostseasonViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = PickemPoolFinancesSettingsPayoutPostseasonBinding.bind(itemView)

    init {
        binding.pickemPoolFinancesSettingsPayoutPostseasonView.setOnClickListener {
            // Toggling here goes through the checked-change listener below, so row taps and direct
            // checkbox taps report the same way.
            binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked = !binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked
        }
        binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onIncludePayoutPostseasonChanged(isChecked)
        }
    }

    fun bind(model: PickemPoolFinancesPayoutPostseasonModel) {
        // Runs after the listener is attached, so a state change here is also reported to the
        // listener.
        binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked = model.includePostseasonInPayout
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_payout_postseason
        /**
         * The layout id serves as this row's view type.
         */
        val type = layout
    }
}
