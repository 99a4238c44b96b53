/*
 * Shows a RecyclerView row for the entry fee amount, the manager-fee checkbox, and either a
 * payment-frequency dropdown or a survivor restart checkbox. The init block wires user edits to
 * listener callbacks, and bind pushes model values into the views. Programmatic setText and
 * isChecked calls in bind also fire those same watchers and listeners, so binding reports the
 * bound values back to the listener. paymentOptions and currentPaymentDropdown carry state between
 * bind, the anchor click and the popup.
 */
package com.cydevia.pickem.poolsettings.finances.ui.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.finances.ui.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesFeeAndPaymentModel
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesPaymentFrequency
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsEntryFeeBinding

private const val TAG = "PickemPoolFinancesFeeAndPaymentViewHolder"
class PickemPoolFinancesFeeAndPaymentViewHolder(parent: ViewGroup, val listener: IPickemPoolFinancesClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = PickemPoolFinancesSettingsEntryFeeBinding.bind(itemView)
    /**
     * Set only when bind takes the payment-frequency branch; until then, taps on the payment
     * options view do nothing.
     */
    private var paymentOptions: Array<String>? = null
    /**
     * Non-null only while a popup is open; the dismiss listener resets it to null, so the next tap
     * opens a fresh popup.
     */
    private var currentPaymentDropdown: ListPopupWindow? = null

    init {
        //Handle payment changes.
        binding.pickemPoolFinancesSettingsPaymentOptions.setOnClickListener {
            paymentOptions?.let {
                showPaymentOptionsPopup(binding.pickemPoolFinancesSettingsPaymentOptions, it)
            }
        }
        binding.pickemPoolFinancesSettingsManagerFeeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onEntryFeeIncludeForManagerChanged(isChecked)
        }
        // Toggling the checkbox fires the listener above, so one tap on the larger click area
        // produces exactly one callback.
        binding.pickemPoolSettingsFinancesIncludeFeesManagerClickArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked = !binding.pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked
        }
        binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onApplyFeeEveryPoolRestartChanged(isChecked)
        }
        // Same pattern as the manager click area: the toggle is reported through the checkbox
        // listener above.
        binding.pickemPoolSettingsFinancesSurvivorPaymentClickArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked = !binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked
        }
        //Handle fee changes.
        binding.pickemPoolFinancesSettingsFeeTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                sequence?.let {
                    val text = it.toString()
                    try {
                        // Blank text is reported as 0. Text outside Int range, such as
                        // "99999999999", throws and lands in the catch.
                        listener?.onEntryFeeAmountChanged(when {
                            text.isNotBlank() -> text.toInt()
                            else -> 0
                        })
                    } catch (e: NumberFormatException) {
                        Diagnostics.e(TAG, e.localizedMessage)
                        // Clearing the field re-enters onTextChanged with empty text, which then
                        // reports 0 to the listener.
                        binding.pickemPoolFinancesSettingsFeeTextEdit.setText("")
                    }
                }
            }
        })
    }

    fun bind(model: PickemPoolFinancesFeeAndPaymentModel) {
        // A zero or negative fee leaves the field empty so the hint shows; either setText reaches
        // the watcher, which reports the value again.
        if (model.entryFee > 0) {
            binding.pickemPoolFinancesSettingsFeeTextEdit.setText(model.entryFee.toString())
        } else {
            binding.pickemPoolFinancesSettingsFeeTextEdit.setText("")
        }
        binding.pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked = model.includeFeeForManager
        val paymentFrequency = model.paymentFrequency
        val applyFrequencyEveryPoolRestart = model.applyFeeEveryPoolRestart
        // paymentFrequency wins when both are set; if both are null, the two option views keep
        // whatever visibility a previous bind left.
        when {
            paymentFrequency != null -> {
                val paymentArray = itemView.resources.getStringArray(R.array.pickem_pool_finances_settings_payment_options)
                binding.pickemPoolFinancesSettingsSurvivorPaymentOptions.setVisibleOrGone(isVisible = false)
                binding.pickemPoolFinancesSettingsPaymentOptions.setVisibleOrGone(isVisible = true)
                when {
                    // Uses the enum ordinal as an index into the string array. An ordinal past the
                    // end, such as 2 with a two-entry array, falls back to the one-time label.
                    paymentFrequency.ordinal in (0 until paymentArray.size) -> {
                        binding.pickemPoolFinancesSettingsOptionLabel.text = paymentArray[paymentFrequency.ordinal]
                    }
                    else -> {
                        binding.pickemPoolFinancesSettingsOptionLabel.text =
                            paymentArray[PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE.ordinal]
                    }
                }
                paymentOptions = paymentArray
            }
            applyFrequencyEveryPoolRestart != null -> {
                binding.pickemPoolFinancesSettingsSurvivorPaymentOptions.setVisibleOrGone(isVisible = true)
                binding.pickemPoolFinancesSettingsPaymentOptions.setVisibleOrGone(isVisible = false)
                binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked = applyFrequencyEveryPoolRestart
            }
        }
    }

    /**
     * Acts as a toggle: the first tap builds and shows the popup, and a tap while it is open only
     * dismisses it.
     */
    private fun showPaymentOptionsPopup(anchor: View?, data: Array<String>) {
        anchor?.let {
            if (currentPaymentDropdown == null) {
                currentPaymentDropdown = ListPopupWindow(
                    it.context, null, tv.belsario.R.attr.listPopupWindowStyle)
            } else {
                // dismiss runs the dismiss listener, which clears the field; the return keeps the
                // closing tap from reopening the popup.
                currentPaymentDropdown?.dismiss()
                return
            }
            currentPaymentDropdown?.setAdapter(ArrayAdapter(
                it.context, R.layout.pickem_one_line_popup_item, data))
            currentPaymentDropdown?.anchorView = it
            currentPaymentDropdown?.setDropDownGravity(Gravity.BOTTOM)
            currentPaymentDropdown?.isModal = true
            currentPaymentDropdown?.setOnDismissListener {
                currentPaymentDropdown = null
            }
            // A valid position is mapped to an enum through getPaymentOptionFromIndex, and the
            // label is updated directly without waiting for a rebind.
            currentPaymentDropdown?.setOnItemClickListener { _, _, position, _ ->
                when {
                    (position in data.indices) -> {
                        listener?.onPaymentOptionChanged(getPaymentOptionFromIndex(position))
                        currentPaymentDropdown?.dismiss()
                        binding.pickemPoolFinancesSettingsOptionLabel.text = data[position]
                    }
                    else -> currentPaymentDropdown?.dismiss()
                }
            }
            currentPaymentDropdown?.show()
        }
    }
    /**
     * Maps by fixed position rather than by ordinal: index 1 gives WEEKLY_FEE, and 0, 2 or any
     * other index gives ONE_TIME_ENTRY_FEE.
     */
    private fun getPaymentOptionFromIndex(index: Int): PickemPoolFinancesPaymentFrequency {
        return when {
            (index == 1) -> PickemPoolFinancesPaymentFrequency.WEEKLY_FEE
            else -> PickemPoolFinancesPaymentFrequency.ONE_TIME_ENTRY_FEE
        }
    }

    companion object {
        /**
         * Exposes the layout resource id as this row's type value.
         */
        val type: Int
            get() = layout

        private val layout: Int
            get() = R.layout.pickem_pool_finances_settings_entry_fee
    }

}
