/*
 * Shows a switch row for whether ties count as wins. Switch changes go to the listener's ties
 * callback. Tapping the row flips the switch and so reaches the same callback. bind only sets the
 * checked state from the model.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsTiesCountsAsWinsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsTiesCountsAsWinsBinding

class PickemPoolSettingsTiesCountsAsWinsViewHolder(parent: ViewGroup,
                                                   val listener: IPoolSettingsClickListener?) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsTiesCountsAsWinsBinding.bind(itemView)

    init {
        // Because this listener is installed in init, a bind whose model value differs from the
        // current state also calls the listener with that value.
        binding.pickemPoolSettingsTiesCountsAsWinsSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onTiesCountsAsWinsChanged(isChecked)
        }

        binding.pickemPoolSettingsTiesCountsAsWinsView.setOnClickListener {
            // The toggle goes through the switch's change listener, so a row tap and a direct
            // switch tap each produce exactly one callback.
            binding.pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked =
                    !binding.pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsTiesCountsAsWinsModel) {
        binding.pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked = model.tiesCountsAsWins
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_settings_ties_counts_as_wins
        /**
         * The view type is the layout resource id.
         */
        val type = layout
    }
}
