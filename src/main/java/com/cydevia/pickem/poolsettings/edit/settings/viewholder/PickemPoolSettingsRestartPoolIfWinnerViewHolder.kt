/*
 * Shows one settings row whose switch holds the restart-pool-if-winner flag and reports each
 * change to the optional listener. The constructor inflates the row, init wires the switch and row
 * clicks once, and bind copies a model's flag and lock state onto the views each time the row is
 * reused. A row click only flips the switch, so every change reaches the listener through the
 * switch's checked-change callback.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsRestartPoolIfWinnerModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsRestartPoolIfWinnerBinding

class PickemPoolSettingsRestartPoolIfWinnerViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val type = R.layout.pickem_pool_settings_restart_pool_if_winner
        private val layout = type
    }

    private val binding = PickemPoolSettingsRestartPoolIfWinnerBinding.bind(itemView)

    init {
        with(binding) {
            pickemPoolSettingsRestartPoolIfWinnerSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener?.onRestartIfWinnerChanged(isChecked)
            }
            pickemPoolSettingsRestartPoolIfWinner.setOnClickListener {
                pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked =
                    !pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked
            }
        }
    }

    fun bind(model: PickemPoolSettingsRestartPoolIfWinnerModel) {
        with(binding) {
            // Because the listener is attached in init, setting isChecked here fires it whenever
            // the model value differs from the switch's current state.
            pickemPoolSettingsRestartPoolIfWinnerSwitch.isChecked = model.restartPoolIfWinner
            pickemPoolSettingsRestartPoolIfWinnerForeground.setVisibleOrGone(model.isLocked)
            // A locked row shows the foreground overlay and ignores taps on both the row and the
            // switch.
            pickemPoolSettingsRestartPoolIfWinner.isClickable = !model.isLocked
            pickemPoolSettingsRestartPoolIfWinnerSwitch.isClickable = !model.isLocked
        }
    }
}
