/*
 * Binds one RecyclerView row with a switch for season payout and reports each change to the
 * finances listener as onSeasonPayoutChanged. A click on the pickemPoolFinancesSettingsPoolPrizes2
 * view only flips the switch, so the switch's change callback is the one place the listener is
 * called.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPoolPrizesSeasonModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPoolPrizesSeasonBinding

class PickemPoolFinancesPoolPrizesSeasonViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsPoolPrizesSeasonBinding = PickemPoolFinancesSettingsPoolPrizesSeasonBinding.bind(itemView)

    init {
        binding.pickemPoolFinancesSettingsPoolPrizes2.setOnClickListener {
            binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked = !binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked
        }
        binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSeasonPayoutChanged(isChecked)
        }
    }

    fun bind(model: PickemPoolFinancesPoolPrizesSeasonModel) {
        // Setting isChecked after the callback is attached also reports onSeasonPayoutChanged
        // whenever the model value differs from what the switch shows.
        binding.pickemPoolFinancesSettingsPoolPrizesSeasonSwitch.isChecked = model.useSeasonPayout
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_pool_prizes_season
        /**
         * The layout id used for inflation doubles as the row's type value.
         */
        val type = layout
    }
}
