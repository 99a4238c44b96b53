/*
 * Renders a toggle row for a pool's notifications. onBind stores the pool id and game instance id
 * and sets the label and switch state. A click anywhere on the row sends the opposite of the
 * switch's current state to the listener. This holder never flips the switch itself; the switch
 * shows whatever the next onBind sets.
 */
package com.cydevia.common.notifications.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.notifications.model.OnPoolNotificationChangedListener
import com.cydevia.common.notifications.model.PicksNotificationSettingsSwitchModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksNotificationSettingsSwitchItemBinding

class PicksNotificationSettingsSwitchViewHolder(
    parent: ViewGroup,
    private val onPoolNotificationChangedListener: OnPoolNotificationChangedListener,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context,
    ).inflate(
        layout,
        parent,
        false,
    ),
) {

    private val binding: PicksNotificationSettingsSwitchItemBinding =
        PicksNotificationSettingsSwitchItemBinding.bind(itemView)
    /**
     * Both stay null until the first onBind. The click handler reads them at click time, so a
     * recycled row reports the ids of its latest binding.
     */
    private var id: String? = null
    private var gameInstanceId: String? = null

    init {
        itemView.setOnClickListener {
            SafeLet.safeLet(id, gameInstanceId) { poolId, gameId ->
                val checked = !binding.notificationSwitch.isChecked
                onPoolNotificationChangedListener.onPoolNotificationChanged(checked, poolId, gameId)
            }
        }
        // The whole row handles clicks, not the switch itself.
        binding.notificationSwitch.isClickable = false
    }

    fun onBind(model: PicksNotificationSettingsSwitchModel) {
        id = model.id
        gameInstanceId = model.gameInstanceID
        binding.notificationLabel.text = model.label
        binding.notificationSwitch.isChecked = model.isEnabled
    }

    companion object {
        private val layout = R.layout.picks_notification_settings_switch_item
        @JvmStatic
        val type = layout
    }
}
