/*
 * Binds the pool-name text field. bind writes the model's name into the edit text, and a watcher
 * added once in init forwards the full current text to the listener on each change.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsNameModel
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolNameCommonViewBinding

class PickemPoolSettingsNameViewHolder(parent: ViewGroup, val listener: IPoolSettingsClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolNameCommonViewBinding.bind(itemView)


    companion object {
        val type = R.layout.pickem_pool_name_common_view
        private val layout = R.layout.pickem_pool_name_common_view
    }

    init {
        binding.pickemPoolNameCommonTextEdit.addTextChangedListener(object : SimpleTextWatcher() {
            // There is no focus check here, so the setText in bind also reaches onNameChanged. A
            // null sequence reports nothing.
            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
                arg0?.let {
                    listener?.onNameChanged(it.toString())
                }
            }
        })
    }

    fun bind(model: PickemPoolSettingsNameModel) {
        binding.pickemPoolNameCommonTextEdit.setText(model.name)
    }
}
