/*
 * Shows the button row that adds a payout place and reports each tap to the listener with the
 * bound model's payout type. The constructor inflates the layout whose id also serves as the view
 * type. The click handler is wired once in init, and bind swaps in the current model and switches
 * between enabled and disabled styling.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesAddPayoutPlaceModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding

class PickemPoolFinancesAddPayoutPlaceViewHolder(
    parent: ViewGroup,
    val listener: IPickemPoolFinancesClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolFinancesSettingsAddPayoutPlaceButtonBinding.bind(itemView)
    /**
     * Null until the first bind, so taps before then send nothing.
     */
    private var model: PickemPoolFinancesAddPayoutPlaceModel? = null

    init {
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButton.setOnClickListener {
            // The model is read at tap time, so a recycled holder reports the payout type from its
            // latest bind.
            model?.let { mdl ->
                listener?.onPayoutPlaceAdded(mdl.payoutType)
            }
        }
    }

    fun bind(model: PickemPoolFinancesAddPayoutPlaceModel) {
        this.model = model
        // Both branches set the enabled flag, the icon tint and the title color, so a recycled
        // view keeps none of the previous row's look.
        if (model.isDisabled) {
            setViewInDisabledMode()
        } else {
            setViewInEnabledMode()
        }
    }

    private fun setViewInDisabledMode() {
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButton.isEnabled = false
        val color = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_disabled_text_color)
        binding.pickemPoolFinancesSettingsAddPayoutPlaceIcon.setColorFilter(color)
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle.setTextColor(color)
    }

    private fun setViewInEnabledMode() {
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButton.isEnabled = true
        val iconColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_icon_secondary_color)
        val titleColor = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
        binding.pickemPoolFinancesSettingsAddPayoutPlaceIcon.setColorFilter(iconColor)
        binding.pickemPoolFinancesSettingsAddPayoutPlaceButtonTitle.setTextColor(titleColor)
    }

    companion object {
        @LayoutRes
        private val layout: Int = R.layout.pickem_pool_finances_settings_add_payout_place_button

        /**
         * Exposes the layout resource id as this holder's view type.
         */
        val type: Int
            get() = layout
    }
}
