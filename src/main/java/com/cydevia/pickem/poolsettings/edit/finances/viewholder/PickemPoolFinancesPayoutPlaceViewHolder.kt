/*
 * Shows one payout place in the pool finances list and lets the user edit its amount or remove it.
 * The constructor inflates the row layout. The init block attaches a click handler for removal and
 * a text watcher for amount edits. Both handlers read the model held in the model field, so they
 * act on whichever model was bound last. bind stores the model, then fills the ordinal, hint,
 * remove icon, amount text and currency or percent suffix.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesPayoutPlaceModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPayoutPlaceBinding

private val TAG = "PickemPoolFinancesPayoutPlaceViewHolder"
class PickemPoolFinancesPayoutPlaceViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Stays null until bind runs; while it is null the remove click does nothing.
     */
    private var model: PickemPoolFinancesPayoutPlaceModel? = null
    private val binding = PickemPoolFinancesSettingsPayoutPlaceBinding.bind(itemView)

    init {
        // Removal is reported with the bound model's payout type and index; bind turns
        // clickability off for rows that cannot be removed.
        binding.pickemPoolFinancesSettingsPayoutPlace.setOnClickListener {
            model?.let {
                listener?.onPayoutPlaceRemoved(it.payoutType, it.index)
            }
        }
        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                SafeLet.safeLet(model, s?.toString(), { mUnwrapped, sUnwrapped ->
                    try {
                        // Blank text is sent as null rather than 0, so "" gives null and "25"
                        // gives 25; text that is not an integer, or is outside Int range such as
                        // "9999999999", throws and goes to the catch below.
                        listener?.onPayoutPlaceAmountChanged(mUnwrapped.index, if (sUnwrapped.isNotBlank()) sUnwrapped.toInt() else null, mUnwrapped.payoutType)
                    } catch (e: NumberFormatException) {
                        // Clear input that can't be parsed as an integer
                        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setText("")
                        Diagnostics.e(TAG, e.localizedMessage)
                    }
                })
            }
        })
    }

    fun bind(model: PickemPoolFinancesPayoutPlaceModel) {
        // Set before setText below, because setText fires the text watcher, which must report
        // against this model and not a previously bound one.
        this.model = model
        if (model.isLast) {
            binding.pickemPoolFinancesSettingsPayoutPlaceOrdinal.text = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_last_place)
            binding.pickemPoolFinancesSettingsPayoutPlaceEditLayout.hint = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_place_hint_last)
        } else {
            // index is zero-based, so index 0 shows the ordinal for 1.
            binding.pickemPoolFinancesSettingsPayoutPlaceOrdinal.text = Utils.ordinalValueOf(model.index + 1)
            binding.pickemPoolFinancesSettingsPayoutPlaceEditLayout.hint = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_place_hint)
        }
        if (model.isRemovable) {
            binding.pickemPoolFinancesSettingsPayoutPlaceIcon.visibility = View.VISIBLE
            binding.pickemPoolFinancesSettingsPayoutPlace.isClickable = true
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so removable and fixed rows line
            // up.
            binding.pickemPoolFinancesSettingsPayoutPlaceIcon.visibility = View.INVISIBLE
            binding.pickemPoolFinancesSettingsPayoutPlace.isClickable = false
        }
        val value = model.value?.toString() ?: ""
        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setText(value)
        // Puts the cursor after the existing digits so typing appends.
        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setSelection(value.length)
        // Any distribution type other than DOLLAR shows the percent symbol.
        binding.pickemPoolFinancesSettingsPayoutPlaceEditLayout.suffixText = itemView.resources.getString(if (model.payoutDistributionType == PickemPoolFinancesDistributionType.DOLLAR) R.string.pickem_dollar_sign else R.string.percent_symbol)
    }

    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_payout_place
        /**
         * The layout id doubles as the view type key for this row.
         */
        val type = layout
    }
}
