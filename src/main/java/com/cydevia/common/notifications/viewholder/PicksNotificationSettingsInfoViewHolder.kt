/*
 * Renders a read-only info row in a RecyclerView. The constructor inflates the layout into the
 * parent without attaching it, and onBind copies the model's message into the bound text view.
 */
package com.cydevia.common.notifications.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.notifications.ui.model.PicksNotificationSettingsInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksNotificationSettingsInfoBinding

class PicksNotificationSettingsInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(
        layout,
        parent,
        false
    )
) {

    private val binding: PicksNotificationSettingsInfoBinding =
        PicksNotificationSettingsInfoBinding.bind(itemView)

    fun onBind(model: PicksNotificationSettingsInfoModel) {
        binding.notificationSettingsInfo.text = model.message
    }

    /**
     * type exposes the private layout resource id, so that id serves as this row's view type
     * value.
     */
    companion object {
        private val layout = R.layout.picks_notification_settings_info
        @JvmStatic
        val type = layout
    }
}
