/*
 * Shows a switch row for restarting the pool when there is a winner. Every switch change is passed
 * to the listener's restart callback. A tap anywhere on the row flips the switch, which fires that
 * same callback, so the row tap and the switch both report through one path.
 */
package com.cydevia.pickem.poolsettings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.ui.model.PickemPoolSettingsRestartPoolIfWinnerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsRestartPoolIfWinnerBinding

class PickemPoolSettingsRestartPoolIfWinnerViewHolder(parent: ViewGroup,
                                                      val listener: IPoolSettingsClickListener?) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PickemPoolSettingsRestartPoolIfWinnerBinding.bind(itemView)

    init {
        // This listener is set in init, before any bind. A bind that changes the checked state
        // therefore also reports the new value to the listener.
        binding.pickemPoolSettingsRestartPoolIfWinnerSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onRestartIfWinnerChanged(isChecked)
        }

        binding.pickemPoolSettingsRestartPoolIfWinner.setOnClickListener {
            // Setting isChecked fires the change listener above whenever the state changes, so
            // this tap needs no callback of its own.
            binding.pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked =
                    !binding.pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked
        }
    }

    fun bind(model: PickemPoolSettingsRestartPoolIfWinnerModel) {
        binding.pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked = model.restartPoolIfWinner
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_settings_restart_pool_if_winner
        /**
         * Uses the layout id as the view type.
         */
        val type = layout
    }
}
