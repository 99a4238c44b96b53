/*
 * Edits a pool's optional password. A switch turns the feature on or off and shows or hides the
 * password input. A text field holds the password, and an error line appears when the model
 * reports a problem. User actions go to the settings listener: switch changes, taps on the whole
 * row and focused text edits. bind() then pushes the model's state back into the same views.
 * Property initializers and the init block run in declaration order. binding and
 * passwordTextWatcher therefore already exist when init wires them up, so moving the watcher
 * declaration below init would break that wiring.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsPasswordModel
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsPasswordBinding
import kotlin.math.min

class PickemPoolSettingsPasswordViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?,
    onEditTextOnFocusChangeListener: View.OnFocusChangeListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PickemPoolSettingsPasswordBinding =
        PickemPoolSettingsPasswordBinding.bind(itemView)

    fun bind(model: PickemPoolSettingsPasswordModel) {
        // Setting isChecked here calls the checked-change listener from init whenever the value
        // actually changes. The listener then receives the model's own usePassword back.
        binding.pickemPoolSettingsPasswordSwitch.isChecked = model.usePassword
        binding.pickemPoolSettingsPasswordLayoutTextInput.setVisibleOrGone(model.usePassword)
        binding.pickemPoolSettingsPasswordEdit.text?.let {
            // Unlike the name field, this comparison is not trimmed, so spaces count as part of
            // the password.
            if (it.toString() != model.password) {
                binding.pickemPoolSettingsPasswordEdit.setText(model.password)
                // Places the cursor at the end of the password, capped at the max password length
                // resource.
                binding.pickemPoolSettingsPasswordEdit.setSelection(
                    min(
                        itemView.context.resources.getInteger(R.integer.picks_pool_settings_max_password_length),
                        model.password.length
                    )
                )
            }
        }
        binding.pickemPoolSettingsPasswordLayoutTextInput.error = if (model.hasError) {
            itemView.context.getString(R.string.pickem_pool_minimum_4_characters_required)
        } else null
    }

    // Only user edits (field has focus) are reported, not text set from bind()
    private val passwordTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if (binding.pickemPoolSettingsPasswordEdit.hasFocus())
                    listener?.onPasswordChanged(it.toString())
            }
        }
    }

    init {
        binding.pickemPoolSettingsPasswordEdit.addTextChangedListener(passwordTextWatcher)
        binding.pickemPoolSettingsPasswordEdit.onFocusChangeListener = onEditTextOnFocusChangeListener
        binding.pickemPoolSettingsPasswordSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onUsePasswordChanged(
                isChecked
            )
        }
        // Tapping anywhere on the row flips the switch. The flip reaches the listener through the
        // checked-change callback above, so the row does not call onUsePasswordChanged itself.
        binding.pickemPoolSettingsPasswordArea.setOnClickListener {
            binding.pickemPoolSettingsPasswordSwitch.isChecked =
                !binding.pickemPoolSettingsPasswordSwitch.isChecked
        }
    }

    companion object {
        val type = R.layout.pickem_pool_settings_password
        private val layout = R.layout.pickem_pool_settings_password
    }
}
