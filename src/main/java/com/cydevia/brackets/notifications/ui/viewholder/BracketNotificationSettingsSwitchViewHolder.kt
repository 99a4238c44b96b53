/*
 * Shows one pool's notification toggle and reports taps anywhere on the row. onBind stores the
 * pool id and game instance id from the model, then sets the label and the switch. The click
 * handler, set up once in init, reads those stored ids, flips the switch state, tells the listener
 * and then shows the new state. Because onBind overwrites both ids each time, they match the row
 * most recently bound to this reused holder.
 */
package com.cydevia.brackets.notifications.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.notifications.ui.model.BracketNotificationSettingsSwitchModel
import com.cydevia.brackets.notifications.ui.model.OnPoolNotificationChangedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketNotificationSettingsSwitchItemBinding

class BracketNotificationSettingsSwitchViewHolder(
    parent: ViewGroup,
    private val onPoolNotificationChangedListener: OnPoolNotificationChangedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.bracket_notification_settings_switch_item
        val type = R.layout.bracket_notification_settings_switch_item
    }

    private val binding = BracketNotificationSettingsSwitchItemBinding.bind(itemView)
    /**
     * Both are copied from the last bound model, so the click handler reports the row currently
     * shown.
     */
    private var id: String? = null
    private var gameInstanceId: String? = null

    init {
        itemView.setOnClickListener {
            SafeLet.safeLet(id, gameInstanceId) { poolId, gameId ->
                val isChecked = !binding.bracketNotificationSwitch.isChecked
                onPoolNotificationChangedListener.onPoolNotificationChanged(isChecked, poolId, gameId)
                binding.bracketNotificationSwitch.isChecked = isChecked
            }
        }
    }

    fun onBind(model: BracketNotificationSettingsSwitchModel) {
        this.id = model.id
        this.gameInstanceId = model.gameInstanceID
        binding.bracketNotificationLabel.text = model.label
        binding.bracketNotificationSwitch.isChecked = model.isEnabled
    }
}
