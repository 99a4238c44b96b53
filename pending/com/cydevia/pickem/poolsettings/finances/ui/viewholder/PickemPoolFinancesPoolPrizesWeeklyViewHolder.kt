/*
 * Binds the weekly pool prizes row, which has a switch for weekly payout and an info icon. Two
 * listeners are used: the finances listener gets switch changes, and the pool settings listener
 * gets info taps with POOL_PRIZES. Either listener may be null, and then that event is dropped.
 * The hit area only flips the switch, so every weekly payout change flows through the switch's
 * change callback.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPoolPrizesWeeklyModel
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPoolPrizesWeeklyBinding

class PickemPoolFinancesPoolPrizesWeeklyViewHolder(parent: ViewGroup, val clickListener: IPickemPoolFinancesClickListener?, private val infoClickListener: IPoolSettingsUIClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolFinancesSettingsPoolPrizesWeeklyBinding = PickemPoolFinancesSettingsPoolPrizesWeeklyBinding.bind(itemView)

    init {
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklyHitArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked = !binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked
        }
        // This also runs when bind sets a different value, so a rebind can report
        // onWeeklyPayoutChanged.
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.setOnCheckedChangeListener { _, isChecked ->
            clickListener?.onWeeklyPayoutChanged(isChecked)
        }
        binding.pickemPoolFinancesSettingsPoolPrizesInfo.setOnClickListener {
            infoClickListener?.onInfoIconClicked(PoolSettingsInfoContentType.POOL_PRIZES)
        }
    }

    fun bind(model: PickemPoolFinancesPoolPrizesWeeklyModel) {
        binding.pickemPoolFinancesSettingsPoolPrizesWeeklySwitch.isChecked = model.useWeeklyPayout
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_pool_prizes_weekly
        /**
         * The layout id used for inflation doubles as the row's type.
         */
        val type = layout
    }
}
