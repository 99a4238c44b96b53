/*
 * Binds one RecyclerView row whose checkbox says whether the postseason counts toward payouts.
 * Every checked change is passed to the finances listener as onIncludePayoutPostseasonChanged,
 * whether it comes from a tap on the row, a tap on the checkbox or bind.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutPostseasonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPayoutPostseasonBinding

class PickemPoolFinancesPayoutPostseasonViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsPayoutPostseasonBinding = PickemPoolFinancesSettingsPayoutPostseasonBinding.bind(itemView)

    init {
        // A row tap only flips the checkbox, so the change callback below is the single place the
        // listener is called.
        binding.pickemPoolFinancesSettingsPayoutPostseasonView.setOnClickListener {
            binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked = !binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked
        }
        binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onIncludePayoutPostseasonChanged(isChecked)
        }
    }

    fun bind(model: PickemPoolFinancesPayoutPostseasonModel) {
        // The change listener is already attached, so setting a value that differs from the
        // current state also fires onIncludePayoutPostseasonChanged.
        binding.pickemPoolFinancesSettingsPayoutPostseasonCheckbox.isChecked = model.includePostseasonInPayout
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_payout_postseason
        /**
         * The layout resource id that inflates the row is also published as type.
         */
        val type = layout
    }
}
