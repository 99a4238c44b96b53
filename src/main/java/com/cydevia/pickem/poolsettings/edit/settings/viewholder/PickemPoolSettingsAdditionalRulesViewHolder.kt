/*
 * Inflates the additional-rules row, fills its text field from the model, and reports user edits
 * to the listener. A caller-supplied focus listener is installed on the field, and the watcher
 * reports text only while the field has focus.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsAdditionalRulesModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsAdditionalRulesBinding

class PickemPoolSettingsAdditionalRulesViewHolder(parent: ViewGroup,
                                                  val listener: IPoolSettingsClickListener?,
                                                  onEditTextOnFocusChangeListener: View.OnFocusChangeListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsAdditionalRulesBinding.bind(itemView)

    /**
     * One watcher instance is added once in init, so rebinding does not stack listeners.
     */
    private val additionalRulesTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Only report edits while the field is focused, so text set by bind() is ignored
            if (text != null && binding.pickemPoolSettingsAdditionalRulesTextEdit.hasFocus()) {
                // The whole current text is sent on each change, not just the edited span.
                listener?.onAdditionalRulesChanged(text.toString())
            }
        }
    }

    init {
        binding.apply {
            pickemPoolSettingsAdditionalRulesTextEdit.addTextChangedListener(additionalRulesTextWatcher)
            // Replaces any focus listener the layout set; passing null leaves the field with none.
            pickemPoolSettingsAdditionalRulesTextEdit.onFocusChangeListener = onEditTextOnFocusChangeListener
        }
    }

    fun bind(model: PickemPoolSettingsAdditionalRulesModel) {
        // Runs while the field usually lacks focus, so the watcher stays quiet for this
        // programmatic text.
        binding.pickemPoolSettingsAdditionalRulesTextEdit.setText(model.rules)
        // Places the cursor after the last character, e.g. rules "abc" gives position 3; the
        // length is valid because setText just stored the same string.
        binding.pickemPoolSettingsAdditionalRulesTextEdit.setSelection(model.rules.length)
    }

    companion object {
        private val layout = R.layout.pickem_pool_settings_additional_rules

        /**
         * Used by the adapter as the view type, equal to this row's layout ID.
         */
        val type = layout
    }
}
