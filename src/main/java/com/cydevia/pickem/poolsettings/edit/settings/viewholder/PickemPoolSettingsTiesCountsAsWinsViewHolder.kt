/*
 * Binds one settings row for the ties-count-as-wins flag, with a switch that reports changes to
 * the optional listener. Clicks on the whole row are routed into the switch, and bind pushes the
 * model's flag and its lock state onto the views.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsClickListener
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsTiesCountsAsWinsModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolSettingsTiesCountsAsWinsBinding

class PickemPoolSettingsTiesCountsAsWinsViewHolder(
    parent: ViewGroup,
    val listener: IPoolSettingsClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val type = R.layout.pickem_pool_settings_ties_counts_as_wins
        private val layout = type
    }

    /**
     * The binding wraps the item view inflated in the constructor with attachToRoot false, since
     * RecyclerView attaches rows itself.
     */
    private val binding = PickemPoolSettingsTiesCountsAsWinsBinding.bind(itemView)

    init {
        with(binding) {
            pickemPoolSettingsTiesCountsAsWinsSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener?.onTiesCountsAsWinsChanged(isChecked)
            }
            // Toggling the switch rather than calling the listener directly keeps the switch's
            // callback as the one path to onTiesCountsAsWinsChanged.
            pickemPoolSettingsTiesCountsAsWinsView.setOnClickListener {
                pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked =
                    !pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked
            }
        }
    }

    fun bind(model: PickemPoolSettingsTiesCountsAsWinsModel) {
        with(binding) {
            // Assigning a value different from the current state also triggers the callback set in
            // init, so a rebind can report a change.
            pickemPoolSettingsTiesCountsAsWinsSwitch.isChecked = model.tiesCountsAsWins
            pickemPoolSettingsRestartTiesCountsAsWinsForeground.setVisibleOrGone(model.isLocked)
            // With isLocked true, the overlay is visible and neither view takes clicks; false
            // restores both and hides the overlay.
            pickemPoolSettingsTiesCountsAsWinsView.isClickable = !model.isLocked
            pickemPoolSettingsTiesCountsAsWinsSwitch.isClickable = !model.isLocked
        }
    }
}
