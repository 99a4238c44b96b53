/*
 * Shows a two-way choice between dollar and percentage payout distribution and reports each
 * change. Tapping either area first updates the selected state of both option views through
 * toggleOptions, then notifies the listener with the bound model's payout type. Bind applies the
 * model's distribution type through the same method, so clicks and binding always leave the views
 * in the same state. The listener is called only once a model has been bound, so a tap before bind
 * changes just the visuals.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsDistributionsOptionsBinding

class PickemPoolFinancesDistributionsViewHolder(
    parent: ViewGroup,
    val listener: IPickemPoolFinancesClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    
    private val binding: PickemPoolFinancesSettingsDistributionsOptionsBinding
    /**
     * Set by bind and read by both click handlers to supply the payout type passed to the
     * listener.
     */
    private var model: PickemPoolFinancesDistributionsModel? = null
    
    init {
        binding = PickemPoolFinancesSettingsDistributionsOptionsBinding.bind(itemView)
        
        // The selection is updated before the listener call, so the UI shows the choice even when
        // the listener or the model is null.
        binding.pickemPoolFinancesSettingsPayoutDollarDistributionArea.setOnClickListener {
            toggleOptions(PickemPoolFinancesDistributionType.DOLLAR)
            model?.let { safeModel ->
                listener?.onPayoutDistributionChanged(safeModel.payoutType, PickemPoolFinancesDistributionType.DOLLAR)
            }
        }
    
        binding.pickemPoolFinancesSettingsPayoutPercentageDistributionArea.setOnClickListener {
            toggleOptions(PickemPoolFinancesDistributionType.PERCENTAGE)
            model?.let { safeModel ->
                listener?.onPayoutDistributionChanged(safeModel.payoutType, PickemPoolFinancesDistributionType.PERCENTAGE)
            }
        }
    }
    
    fun bind(model: PickemPoolFinancesDistributionsModel) {
        this.model = model
        
        // Sharing toggleOptions with the click handlers means exactly one option is selected after
        // either a bind or a tap.
        toggleOptions(model.distributionType)
    }
    
    private fun toggleOptions(distributionType: PickemPoolFinancesDistributionType) {
        // Each branch sets both option views explicitly, so a recycled holder never keeps the
        // previous row's selection; for example, binding PERCENTAGE clears a DOLLAR selection left
        // from an earlier bind.
        when (distributionType) {
            PickemPoolFinancesDistributionType.DOLLAR -> {
                binding.pickemPoolFinancesSettingsPayoutDollarDistributionOption.isSelected = true
                binding.pickemPoolFinancesSettingsPayoutPercentageDistributionOption.isSelected = false
            }
            
            PickemPoolFinancesDistributionType.PERCENTAGE -> {
                binding.pickemPoolFinancesSettingsPayoutDollarDistributionOption.isSelected = false
                binding.pickemPoolFinancesSettingsPayoutPercentageDistributionOption.isSelected = true
            }
        }
    }
    
    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_distributions_options
        /**
         * As in the other finance rows, the type value is the layout resource id.
         */
        val type = layout
    }
}
