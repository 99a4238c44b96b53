/*
 * Holds the pool-name field. Every edit is trimmed, forwarded to the listener and checked for
 * length, and that check sets or clears the input layout's error. bind writes the model name into
 * the field only when it differs from the current text, because setText runs the same watcher
 * again.
 */
package com.cydevia.pickem.createpool.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolNameModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolNameCommonViewBinding

internal class PickemCreatePoolNameViewHolder(parent: ViewGroup,
                                              val listener: IPicksDefaultSettingsClickListener,
                                              onEditTextFocusChangedListener: View.OnFocusChangeListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolNameCommonViewBinding.bind(itemView)

    init {
        binding.pickemPoolNameTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Because of the trim, typing "  ab " sends "ab" to both the listener and the
                // length check.
                s?.trim()?.toString()?.let {
                    listener.onNameTextChanged(it)
                    checkForErrors(it)
                }
            }
        })

        binding.pickemPoolNameTextEdit.onFocusChangeListener = onEditTextFocusChangedListener
    }

    fun bind(model: PickemCreatePoolNameModel) {
        // If rebind is called and the string is different than text from model, update it from rebind
        binding.pickemPoolNameTextEdit.text?.toString()?.let { oldString ->
            if (oldString != model.name) {
                binding.pickemPoolNameTextEdit.setText(model.name)
                // Puts the cursor at the end of the replaced text so that typing continues after
                // it.
                binding.pickemPoolNameTextEdit.setSelection(model.name.length)
            }
        }
    }

    private fun checkForErrors(poolName: String) {
        binding.pickemPoolNameTextInputLayout.error =
            if (poolName.length in 1..3) { // todo USE CONSTANT
                itemView.context.getString(R.string.pickem_pool_minimum_4_characters_required)
            } else {
                null
            }
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_name_common_view
        val type: Int = layout
    }
}
