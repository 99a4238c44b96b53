/*
 * Binds the pool-name text field to its model and reports each edit, trimmed, to the settings
 * listener. Text goes out through the watcher attached in init and comes back in through bind().
 * Because of this round trip, bind() only rewrites the field when the trimmed contents differ from
 * the model's name. The focus listener passed in by the caller is attached to the field unchanged.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsNameModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolNameCommonViewBinding
import kotlin.math.min

class PickemPoolSettingsNameViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?,
    onEditTextOnFocusChangeListener: View.OnFocusChangeListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var previouslyHadFocus: Boolean = false

    private val binding: PickemPoolNameCommonViewBinding =
        PickemPoolNameCommonViewBinding.bind(itemView)

    /**
     * Text is replaced only when, once trimmed, it differs from the model, so the cursor and the
     * watcher are left alone when the model only echoes what was typed.
     */
    fun bind(model: PickemPoolSettingsNameModel) {
        binding.pickemPoolNameTextEdit.text?.let {
            if (it.toString().trim() != model.name) {
                binding.pickemPoolNameTextEdit.setText(model.name)
                // Puts the cursor at the end of the new name, capped at the max-length resource.
                // For example, a 30-character name with a limit of 25 puts the cursor at index 25.
                binding.pickemPoolNameTextEdit.setSelection(
                    min(
                        itemView.context.resources.getInteger(R.integer.default_max_name_length),
                        model.name.length
                    )
                )
            }
        }
        // A null error clears any message shown by an earlier bind of this recycled holder.
        binding.pickemPoolNameTextInputLayout.error = if (model.hasError) {
            itemView.context.getString(R.string.pickem_pool_minimum_4_characters_required)
        } else null
    }

    init {
        // setText() in bind() also fires this watcher, so the listener receives the model's own
        // name back as well as user input.
        binding.pickemPoolNameTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Leading and trailing spaces are not sent. Typing "Pool " reports "Pool", and
                    // the trimmed comparison in bind() then leaves the typed space in place.
                    val newString = s.trim().toString()
                    listener?.onNameChanged(newString)
                }

            }
        })
        binding.pickemPoolNameTextEdit.onFocusChangeListener = onEditTextOnFocusChangeListener
    }

    companion object {
        val type = R.layout.pickem_pool_name_common_view
        private val layout = R.layout.pickem_pool_name_common_view
    }

}
