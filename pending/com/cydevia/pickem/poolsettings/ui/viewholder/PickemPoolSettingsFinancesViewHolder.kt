/*
 * Shows the pool's entry fee on a finances row and passes taps on the row to onFinancesClicked,
 * while bind decides whether the fee text appears.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsFinancesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsFinancesBinding

class PickemPoolSettingsFinancesViewHolder(parent: ViewGroup, val listener: IPoolSettingsUIClickListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    companion object {

        private val layout = R.layout.pickem_pool_settings_finances
        val type = R.layout.pickem_pool_settings_finances
    }

    private val binding = PickemPoolSettingsFinancesBinding.bind(itemView)

    init {
        binding.pickemPoolSettingsFinancesView.setOnClickListener {
            listener?.onFinancesClicked()
        }
    }

    fun bind(model: PickemPoolSettingsFinancesModel) {
        // Only a positive fee is shown: entryFee 25 is formatted into the entry-fee string, while
        // 0 or less hides the text with GONE so it takes no space.
        if (model.entryFee > 0) {
            binding.pickemPoolSettingsFinancesValue.text = binding.pickemPoolSettingsFinancesValue.resources.getString(R.string.pickem_pool_settings_finances_entry_fee, model.entryFee)
            // Visibility is reset on every bind because a recycled row may still be GONE from an
            // earlier zero fee.
            binding.pickemPoolSettingsFinancesValue.visibility = View.VISIBLE
        } else {
            binding.pickemPoolSettingsFinancesValue.visibility = View.GONE
        }
    }

}
