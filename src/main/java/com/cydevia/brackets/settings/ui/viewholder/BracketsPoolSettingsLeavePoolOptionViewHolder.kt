/*
 * Shows the leave-pool row of the settings list: either a button that reports LEAVE_POOL to the
 * listener or a message, depending on the model flag.
 */
package com.cydevia.brackets.settings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.settings.ui.BracketsPoolSettings
import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolSettingsClickListener
import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsLeavePoolOptionModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPoolSettingsLeavePoolItemBinding

class BracketsPoolSettingsLeavePoolOptionViewHolder(parent: ViewGroup,
                                                    val listener: IBracketsPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Binds to the itemView inflated in the constructor from this class's own layout.
     */
    private val binding = BracketsPoolSettingsLeavePoolItemBinding.bind(itemView)

    init {
        // Set once here rather than in bind, so rebinding a recycled holder never stacks
        // listeners; the reported option is always LEAVE_POOL, so no model is needed.
        binding.bracketsPoolSettingsLeavePoolBtn.setOnClickListener {
            listener?.onSettingClicked(BracketsPoolSettings.LEAVE_POOL)
        }
    }

    fun bind(model: BracketsPoolSettingsLeavePoolOptionModel) {
        binding.apply {
            // Exactly one of the two views is visible: a true flag shows the button and hides the
            // message, and false does the reverse.
            bracketsPoolSettingsLeavePoolBtn.setVisibleOrGone(model.canUserLeavePool)
            bracketsPoolSettingsLeavePoolMessage.setVisibleOrGone(!model.canUserLeavePool)
        }
    }

    companion object {
        private val layout = R.layout.brackets_pool_settings_leave_pool_item
        /**
         * The view type is the layout id itself.
         */
        val type = R.layout.brackets_pool_settings_leave_pool_item
    }
}
