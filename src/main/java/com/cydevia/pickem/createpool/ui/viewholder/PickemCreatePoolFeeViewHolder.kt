/*
 * Shows the create-pool entry-fee field and reports each edit to the shared listener as a
 * whole-number fee. The init watcher parses the text on every change. Blank text becomes 0, and
 * text that cannot be parsed is logged and then cleared. bind writes a stored positive fee back
 * into the field, and that write runs the same watcher again.
 */
package com.cydevia.pickem.createpool.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolFeeModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemCreatePoolFeeViewBinding

private val TAG = "PickemCreatePoolFeeViewHolder"

internal class PickemCreatePoolFeeViewHolder(parent: ViewGroup,
                                             val listener: IPicksDefaultSettingsClickListener,
                                             onEditTextFocusChangedListener: View.OnFocusChangeListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemCreatePoolFeeViewBinding.bind(itemView)

    init {
        binding.pickemCreatePoolFeeTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.toString()?.let {
                    // Blank input counts as a fee of 0
                    try {
                        val fee = when {
                            // Integer.parseInt throws for letters, decimals, a lone sign or
                            // anything beyond Int range, such as "3000000000", and each of these
                            // lands in the catch.
                            it.isNotBlank() -> Integer.parseInt(it)
                            else -> 0
                        }
                        listener.onEntryFeeAmountChanged(fee)
                    } catch (nFE: NumberFormatException) {
                        Diagnostics.e(TAG, nFE.localizedMessage)
                        // Clearing the field fires onTextChanged again with empty text, so the
                        // listener then receives a fee of 0.
                        binding.pickemCreatePoolFeeTextEdit.setText("")
                    }
                }
            }
        })

        binding.pickemCreatePoolFeeTextEdit.onFocusChangeListener = onEditTextFocusChangedListener
    }

    fun bind(model: PickemCreatePoolFeeModel) {
        // When the fee is 0 or less, the field keeps whatever text it already holds.
        if (model.fee > 0) {
            binding.pickemCreatePoolFeeTextEdit.setText(model.fee.toString())
        }
    }

    companion object {
        private val layout: Int = R.layout.pickem_create_pool_fee_view
        /**
         * The layout resource id doubles as the adapter view type, so this type differs from the
         * type of any holder that inflates a different layout.
         */
        val type: Int = layout
    }
}
