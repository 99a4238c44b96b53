/*
 * Binds the pool password setting, which is a switch that turns the password on or off plus a text
 * field for the password. Switch changes, whether from the switch itself or from a tap on its row
 * area, go straight to onUsePasswordChanged. Typed text goes to onPasswordChanged only while the
 * field has focus. bind restores the switch, the field's visibility and the text from the model.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsPasswordModel
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsPasswordBinding

class PickemPoolSettingsPasswordViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsPasswordBinding.bind(itemView)

    /**
     * This is a property initialised after binding, and it reads binding only when the text
     * changes. init adds this single instance once.
     */
    private val passwordTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
            arg0?.let {
                // Only report edits while the field is focused, not text set from bind()
                if (binding.pickemPoolSettingsPasswordEdit.hasFocus()) {
                    listener?.onPasswordChanged(it.toString())
                }
            }
        }
    }

    companion object {
        val type = R.layout.pickem_pool_settings_password
        private val layout = R.layout.pickem_pool_settings_password
    }

    init {

        binding.pickemPoolSettingsPasswordEdit.addTextChangedListener(passwordTextWatcher)

        binding.pickemPoolSettingsPasswordSwitch.setOnCheckedChangeListener { _, b -> listener?.onUsePasswordChanged(b) }

        binding.pickemPoolSettingsPasswordArea.setOnClickListener {
            binding.pickemPoolSettingsPasswordSwitch.isChecked = !binding.pickemPoolSettingsPasswordSwitch.isChecked
        }

    }

    fun bind(model: PickemPoolSettingsPasswordModel) {
        binding.pickemPoolSettingsPasswordSwitch.isChecked = model.usePassword
        // The field's visibility follows the model only here. The switch listener does not show or
        // hide the field, so it changes only when the model is bound again.
        binding.pickemPoolSettingsPasswordLayoutTextInput.setVisibleOrGone(model.usePassword)
        binding.pickemPoolSettingsPasswordEdit.setText(model.password)
        // Puts the cursor at the end of the restored text; for example, a 6-character password
        // places it at index 6.
        binding.pickemPoolSettingsPasswordEdit.setSelection(model.password.length)
    }
}
