/*
 * Shows one payout place row: an ordinal or last-place label, an amount field with a dollar or
 * percent symbol, and a removal control. bind stores the model; the init listeners read it at
 * event time to send the row's index and payout type with each remove or amount callback. Taps on
 * the removal control before any bind do nothing, because model is still null.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesDistributionType
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPayoutPlaceModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsPayoutPlaceBinding

private const val TAG = "PickemPoolFinancesPayoutPlaceViewHolder"
class PickemPoolFinancesPayoutPlaceViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = PickemPoolFinancesSettingsPayoutPlaceBinding.bind(itemView)
    init {
        // Non-removable rows set isClickable to false in bind, so this handler only runs for rows
        // where the removal icon is shown.
        binding.pickemPoolFinancesSettingsPayoutPlace.setOnClickListener {
            model?.let { model ->
                listener?.onPayoutPlaceRemoved(model.payoutType, model.index)
            }
        }
        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                SafeLet.safeLet(model, sequence?.toString()) { model, value ->
                    try {
                        listener?.onPayoutPlaceAmountChanged(
                            model.index, when {
                                // Blank text becomes 0. Non-numeric or out-of-Int-range input
                                // throws and is handled by the catch.
                                value.isNotBlank() -> value.toInt()
                                else -> 0
                            }, model.payoutType)
                    } catch (e: NumberFormatException) {
                        // Clearing the field re-enters onTextChanged with empty text, so 0 is then
                        // reported for this place.
                        binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setText("")
                        Diagnostics.e(TAG, e.localizedMessage)
                    }
                }
            }
        })
    }
    /**
     * Declared after init, but the init lambdas read it only when events fire, after construction
     * has finished.
     */
    private var model: PickemPoolFinancesPayoutPlaceModel? = null

    fun bind(model: PickemPoolFinancesPayoutPlaceModel) {
        // Assigned before the setText calls below, so the watcher fired by them reports this row's
        // index and type, not those of the previously bound model.
        this.model = model
        when {
            model.isLast -> {
                binding.pickemPoolFinancesSettingsPayoutPlaceOrdinal.text = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_last_place)
                binding.pickemPoolFinancesSettingsPayoutPlaceEditText.hint = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_place_hint_last)
            }
            else -> {
                // index is zero-based, so index 0 is shown as the ordinal of 1.
                binding.pickemPoolFinancesSettingsPayoutPlaceOrdinal.text = Utils.ordinalValueOf(model.index + 1)
                binding.pickemPoolFinancesSettingsPayoutPlaceEditText.hint = itemView.context.getString(R.string.pickem_pool_finances_settings_payout_place_hint)
            }
        }
        when {
            model.isRemovable -> {
                binding.pickemPoolFinancesSettingsPayoutPlaceIcon.visibility = View.VISIBLE
                binding.pickemPoolFinancesSettingsPayoutPlace.isClickable = true
            }
            else -> {
                // INVISIBLE rather than GONE keeps the icon's space, so the other views sit in the
                // same place whether or not the row is removable.
                binding.pickemPoolFinancesSettingsPayoutPlaceIcon.visibility = View.INVISIBLE
                binding.pickemPoolFinancesSettingsPayoutPlace.isClickable = false
            }
        }
        when {
            model.value > 0 -> {
                binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setText(model.value.toString())
                // Puts the caret after the text; for a value of 25 the selection is 2.
                binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setSelection(model.value.toString().length)
            } else -> {
                binding.pickemPoolFinancesSettingsPayoutPlaceEditText.setText("")
            }
        }
        // DOLLAR shows the dollar character; every other distribution type shows the percent
        // symbol.
        binding.pickemPoolFinancesSettingsPayoutPlaceSymbol.text = itemView.resources.getString(when {
            (model.payoutDistributionType == PickemPoolFinancesDistributionType.DOLLAR) -> R.string.pickem_create_pool_dollar_character
            else -> R.string.percent_symbol
        })
    }

    companion object {
        private val layout: Int
            get() = R.layout.pickem_pool_finances_settings_payout_place
        val type: Int
            get() = layout
    }
}
