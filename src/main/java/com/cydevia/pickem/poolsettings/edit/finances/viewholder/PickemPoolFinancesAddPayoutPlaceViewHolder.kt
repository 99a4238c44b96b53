/*
 * Draws one "add payout place" button row in a RecyclerView and reports taps to the click listener
 * with the payout type of the last bound model. The row is inflated from the layout in the
 * companion object, and that layout id also serves as the row's type value. Each bind stores the
 * model and switches the button between enabled and disabled styling. The click handler reads the
 * stored model, so a tap before the first bind reports nothing.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesAddPayoutPlaceModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding

class PickemPoolFinancesAddPayoutPlaceViewHolder(
    parent: ViewGroup,
    val listener: IPickemPoolFinancesClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    
    /**
     * Created once in init from the inflated itemView; both styling methods and the click handler
     * work through it.
     */
    private val binding: PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding
    /**
     * Null until bind is first called and replaced on each rebind of the recycled holder, so a tap
     * always reports the payout type of the row currently shown.
     */
    private var model: PickemPoolFinancesAddPayoutPlaceModel? = null
    
    init {
        binding = PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding.bind(itemView)
        
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButton.setOnClickListener {
            // Make sure we have the model, and the listener
            this.model?.let { safeModel ->
                listener?.onPayoutPlaceAdded(safeModel.payoutType)
            }
        }
    }
    
    fun bind(model: PickemPoolFinancesAddPayoutPlaceModel) {
        this.model = model
        
        // The check compares with true, so a null isDisabled is styled as enabled.
        if (model.isDisabled == true) {
            setViewInDisabledMode()
        } else {
            setViewInEnabledMode()
        }
    }
    
    private fun setViewInDisabledMode() {
        binding.apply {
            pickemPoolFinancesSettingsAddPayoutPlaceButton.isEnabled = false
            
            // The icon tint and the title text share this one disabled color, resolved from the
            // item view's theme.
            val disabledTextColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_disabled_text_color)
            
            pickemPoolFinancesSettingsAddPayoutPlaceIcon.setColorFilter(disabledTextColor)
            pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle.setTextColor(disabledTextColor)
        }
    }
    
    private fun setViewInEnabledMode() {
        binding.apply {
            pickemPoolFinancesSettingsAddPayoutPlaceButton.isEnabled = true
            
            // Enabled mode uses different colors for icon and title; both are set again here
            // because a recycled holder may still carry the disabled colors.
            val iconTextColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_icon_secondary_color)
            val enabledTextColor = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
    
            pickemPoolFinancesSettingsAddPayoutPlaceIcon.setColorFilter(iconTextColor)
            pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle.setTextColor(enabledTextColor)
        }
    }
    
    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_add_payout_place_button
        /**
         * The public type is the layout resource id itself, so each row kind built from its own
         * layout gets its own type value.
         */
        val type = layout
    }
}
