/*
 * Binds the entry-fee row of the pool finance settings: a numeric fee field, a manager-fee
 * checkbox, and either a payment-frequency dropdown in pickem mode or a per-restart payment
 * checkbox in survivor mode. Listeners are attached once in init and pass each edit straight to
 * the click listener. Bind pushes the model's values into the same views, which can fire those
 * listeners because they are not detached while binding. The options array captured in bind feeds
 * the popup, and only one popup instance is tracked at a time.
 */
package com.cydevia.pickem.poolsettings.edit.finances.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesOPMPaymentFrequency
import com.cydevia.pickem.poolsettings.edit.finances.adapter.IPickemPoolFinancesClickListener
import com.cydevia.pickem.poolsettings.edit.finances.model.PickemPoolFinancesFeeAndPaymentModel
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolFinancesSettingsEntryFeeBinding

class PickemPoolFinancesFeeAndPaymentViewHolder(
    parent: ViewGroup,
    val listener: IPickemPoolFinancesClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    
    private val binding: PickemPoolFinancesSettingsEntryFeeBinding
    /**
     * Null until bind runs in pickem mode with a payment frequency; while it is null, tapping the
     * options area does nothing.
     */
    private var paymentOptions: Array<String>? = null
    
    init {
        binding = PickemPoolFinancesSettingsEntryFeeBinding.bind(itemView)
        
        binding.pickemPoolFinancesSettingsPaymentOptions.setOnClickListener {
            paymentOptions?.let { safeOptions ->
                showPaymentOptionsPopup(binding.pickemPoolFinancesSettingsPaymentOptions, safeOptions)
            }
        }
    
        // This listener fires both for direct taps on the checkbox and for toggles made by the
        // click area below.
        binding.pickemPoolFinancesSettingsManagerFeeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onEntryFeeIncludeForManagerChanged(isChecked)
        }
    
        // The larger click area only flips the checkbox, and the checked-change listener above
        // then does the reporting, so each tap is reported once.
        binding.pickemPoolSettingsFinancesIncludeFeesManagerClickArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked = !binding.pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked
        }
    
        binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener?.onApplyFeeEveryPoolRestartChanged(isChecked)
        }
    
        binding.pickemPoolSettingsFinancesSurvivorPaymentClickArea.setOnClickListener {
            binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked = !binding.pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked
        }
    
        binding.pickemPoolFinancesSettingsFeeTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text reports 0; for example, clearing "25" sends 0. Text that does not
                // parse as an Int, such as "9999999999" (above Int.MAX_VALUE), throws, and the
                // field is cleared. Clearing the field fires this watcher again with empty text,
                // which then reports 0.
                sequence?.toString()?.let { safeStringValue ->
                    try {
                        val numericValue = if (safeStringValue.isNotBlank()) safeStringValue.toInt() else 0
                        listener?.onEntryFeeAmountChanged(numericValue)
                    } catch (ex: NumberFormatException) {
                        Diagnostics.e(TAG, ex.localizedMessage)
                        
                        // The input is malformed.. Reset the editText
                        binding.pickemPoolFinancesSettingsFeeTextEdit.setText("")
                    }
                }
            }
        })
    }
    
    fun bind(model: PickemPoolFinancesFeeAndPaymentModel) {
        binding.apply {
            // A zero or negative fee shows an empty field instead of "0". Otherwise the cursor is
            // placed after the last digit; for example, a fee of 25 puts it at position 2.
            if (model.entryFee > 0) {
                val amount = model.entryFee
                
                pickemPoolFinancesSettingsFeeTextEdit.setText(amount.toString())
                pickemPoolFinancesSettingsFeeTextEdit.setSelection(amount.toString().length)
            } else {
                pickemPoolFinancesSettingsFeeTextEdit.setText("")
            }
            
            pickemPoolFinancesSettingsManagerFeeCheckbox.isChecked = model.includeFeeForManager
            
            // Setup our initial layout
            // Default
            pickemPoolFinancesSettingsSurvivorPaymentOptions.setVisibleOrGone(false)
            pickemPoolFinancesSettingsPaymentOptions.setVisibleOrGone(false)
            
            when (model.gameMode) {
                GameMode.PICKEM -> {
                    // The frequency's enum ordinal is used as the index into the label array, so
                    // the array order must follow the enum order. An ordinal outside the array
                    // falls back to the one-time fee's ordinal. The section stays hidden if the
                    // frequency is null.
                    model.paymentFrequency?.let { paymentFrequency ->
                        // Setup our Payment Method options..
                        val paymentFrequencyArray = itemView.resources.getStringArray(R.array.pickem_pool_finances_settings_payment_options)
                        
                        // Always make sure we do a bounds check on any Index... regardless if we shouldn't have the potential to go out of range..
                        val resultIndex = if (paymentFrequencyArray.size > paymentFrequency.ordinal && paymentFrequency.ordinal >= 0)
                            paymentFrequency.ordinal else PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE.ordinal
                        
                        // Update the Label
                        pickemPoolFinancesSettingsOptionLabel.text = paymentFrequencyArray[resultIndex]
                        
                        pickemPoolFinancesSettingsPaymentOptions.setVisibleOrGone(true)
                        
                        paymentOptions = paymentFrequencyArray
                    }
                    // Else.. Do nothing. This invalid state shall not exist
                }
                GameMode.SURVIVOR -> {
                    // Setup our survivor-specific options
                    model.applyFeeEveryPoolRestart?.let { payFeeAfterEveryPool ->
                        pickemPoolFinancesSettingsSurvivorPaymentOptions.setVisibleOrGone(true)
    
                        // Setting the checkbox here can fire its change listener, reporting the
                        // bound value back.
                        pickemPoolFinancesSettingsSurvivorPaymentCheckbox.isChecked = payFeeAfterEveryPool
                    }
                    // Else.. Do nothing. This invalid state shall not exist
                }
            }
            
            // Assigning null when there is no error clears any message left over from an earlier
            // bind of this recycled holder.
            pickemPoolFinancesSettingsFeeTextEditLayout.error = if (model.hasError) {
                itemView.resources.getString(R.string.pickem_pool_finances_settings_pool_entry_fee_error)
            } else {
                null
            }
        }
    }
    
    /**
     * Non-null only while a popup is showing; the dismiss listener sets it back to null.
     */
    private var currentPaymentDropdown: SingleLineListPopupWindow? = null
    
    private fun showPaymentOptionsPopup(anchorView: View?, dropdownOptions: Array<String>) {
        anchorView?.let { safeAnchorView ->
            if (currentPaymentDropdown == null) {
                currentPaymentDropdown = SingleLineListPopupWindow(safeAnchorView.context, safeAnchorView, dropdownOptions).apply {
                    setOnDismissListener {
                        currentPaymentDropdown = null
                    }
                }
    
                currentPaymentDropdown?.apply {
                    // The position is checked against the options array. A valid pick reports the
                    // frequency, dismisses the popup, and then updates the label; any other
                    // position only dismisses.
                    setOnItemClickListener { _, _, position, _ ->
                        if (position >= 0 && position < dropdownOptions.size) {
                            // Report our PaymentOption change
                            listener?.onPaymentFrequencyChanged(getPaymentOptionFromIndex(position))
    
                            currentPaymentDropdown?.dismiss()
    
                            // Apply our UI change
                            binding.pickemPoolFinancesSettingsOptionLabel.text = dropdownOptions[position]
                        } else {
                            // Throw out those who try to exceed the bounds
                            currentPaymentDropdown?.dismiss()
                        }
                    }
                }
    
                currentPaymentDropdown?.show()
            } else {
                currentPaymentDropdown?.dismiss()
            }
        }
    }
    
    /**
     * Index 0 maps to one-time and 1 to weekly, and every other index falls back to one-time. This
     * mapping must match the order of the string array that supplies the labels.
     */
    private fun getPaymentOptionFromIndex(index: Int): PickemPoolFinancesOPMPaymentFrequency {
        return when (index) {
            0 -> { PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE }
            1 -> { PickemPoolFinancesOPMPaymentFrequency.WEEKLY_FEE }
            else -> { PickemPoolFinancesOPMPaymentFrequency.ONE_TIME_ENTRY_FEE }
        }
    }
    
    companion object {
        private val layout = R.layout.pickem_pool_finances_settings_entry_fee
        /**
         * The type value is this row's layout resource id.
         */
        val type = layout
    }
}

/**
 * The tag is passed to Diagnostics.e when the fee text fails to parse. Because it is a private
 * top-level value, it is visible only within this file.
 */
private val TAG = "PickemPoolFinancesFeeAndPaymentViewHolder"
