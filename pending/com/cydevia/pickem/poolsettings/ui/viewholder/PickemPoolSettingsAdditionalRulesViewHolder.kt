/*
 * Row for editing free-text additional rules. bind writes the model's rules into the text field,
 * and edits flow back as full strings through the listener. The single watcher is attached once at
 * construction and kept across rebinds.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsAdditionalRulesModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsAdditionalRulesBinding

class PickemPoolSettingsAdditionalRulesViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsAdditionalRulesBinding.bind(itemView)

    private val additionalRulesTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            text?.let {
                // The watcher also fires for the setText in bind, so the focus check stops the
                // bound model from being echoed back as a change while the field is unfocused.
                if (binding.pickemPoolSettingsAdditionalRulesTextEdit.hasFocus()) {
                    listener?.onAdditionalRulesChanged(it.toString())
                }
            }
        }
    }

    init {
        binding.pickemPoolSettingsAdditionalRulesTextEdit.addTextChangedListener(additionalRulesTextWatcher)
    }

    fun bind(model: PickemPoolSettingsAdditionalRulesModel) {
        binding.pickemPoolSettingsAdditionalRulesTextEdit.setText(model.rules)

        // Puts the cursor after the last character, so rules "abc" gives selection 3.
        binding.pickemPoolSettingsAdditionalRulesTextEdit.setSelection(model.rules.length)
    }

    companion object {
        private val layout = R.layout.pickem_pool_settings_additional_rules
        val type = layout
    }
}
