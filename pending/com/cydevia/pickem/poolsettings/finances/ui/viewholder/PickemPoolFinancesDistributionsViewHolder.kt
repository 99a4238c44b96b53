/*
 * Shows a pair of dollar and percentage options for one payout and keeps at most one of them
 * selected. Each option area's click handler first updates the selection locally, then passes the
 * chosen distribution type and the bound model's payout type to the listener. bind stores the
 * model and restores the selection from its distribution type, and the layout id doubles as the
 * view type.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsDistributionsOptionsBinding

class PickemPoolFinancesDistributionsViewHolder(
    parent: ViewGroup,
    val listener: IPickemPoolFinancesClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    private val binding = PickemPoolFinancesSettingsDistributionsOptionsBinding.bind(itemView)
    /**
     * Null until bind, so taps before then still toggle the options but send no callback.
     */
    private var model: PickemPoolFinancesDistributionsModel? = null

    init {
        binding.pickemPoolFinancesSettingsPayoutDollarDistributionArea.setOnClickListener {
            // The selection changes on tap even when no model or listener is set, and the
            // notification follows afterwards.
            toggleOptions(PickemPoolFinancesDistributionType.DOLLAR)
            model?.let { mdl ->
                listener?.onPayoutDistributionChanged(
                    payoutType = mdl.payoutType,
                    distributionType = PickemPoolFinancesDistributionType.DOLLAR
                )
            }
        }
        binding.pickemPoolFinancesSettingsPayoutPercentageDistributionArea.setOnClickListener {
            toggleOptions(PickemPoolFinancesDistributionType.PERCENTAGE)
            model?.let { mdl ->
                listener?.onPayoutDistributionChanged(
                    payoutType = mdl.payoutType,
                    distributionType = PickemPoolFinancesDistributionType.PERCENTAGE
                )
            }
        }
    }

    fun bind(model: PickemPoolFinancesDistributionsModel) {
        this.model = model
        toggleOptions(model.distributionType)
    }

    /**
     * Both options' isSelected flags are set together so the pair stays mutually exclusive. Any
     * other distribution type leaves the current selection unchanged.
     */
    private fun toggleOptions(distributionType: PickemPoolFinancesDistributionType) {
        when (distributionType) {
            PickemPoolFinancesDistributionType.DOLLAR -> {
                binding.pickemPoolFinancesSettingsPayoutDollarDistributionOption.isSelected = true
                binding.pickemPoolFinancesSettingsPayoutPercentageDistributionOption.isSelected = false
            }
            PickemPoolFinancesDistributionType.PERCENTAGE -> {
                binding.pickemPoolFinancesSettingsPayoutDollarDistributionOption.isSelected = false
                binding.pickemPoolFinancesSettingsPayoutPercentageDistributionOption.isSelected = true
            }
            else -> {/* NO-OP */}
        }
    }

    companion object {
        @LayoutRes
        private val layout: Int = R.layout.pickem_pool_finances_settings_distributions_options

        /**
         * Exposes the layout resource id as this holder's view type.
         */
        val type: Int
            get() = layout
    }
}
