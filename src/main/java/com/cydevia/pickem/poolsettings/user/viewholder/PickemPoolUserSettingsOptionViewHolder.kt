/*
 * Inflates and fills one tappable settings row: bind() stores the model and sets the title from
 * the setting's enum value, an optional trailing new-tag icon and an optional subtitle. The click
 * listener is attached once in init and reads whatever model was bound last, so a recycled holder
 * reports the current row's setting. Taps before any bind are ignored because the stored model is
 * still null.
 */
package com.cydevia.pickem.poolsettings.user.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.poolsettings.user.PickemPoolUserSettings
import com.cydevia.pickem.poolsettings.user.adapter.IPickemUserSettingsClickListener
import com.cydevia.pickem.poolsettings.user.model.PickemPoolUserSettingsOptionModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolUserSettingsOptionItemBinding

class PickemPoolUserSettingsOptionViewHolder(
    parent: ViewGroup,
    val listener: IPickemUserSettingsClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = PickemPoolUserSettingsOptionItemBinding.bind(itemView)
    private var model: PickemPoolUserSettingsOptionModel? = null

    init {
        binding.pickemPoolUserSettingsOptionItem.setOnClickListener {
            model?.let {
                listener?.onSettingClicked(it.content)
            }
        }
    }

    fun bind(model: PickemPoolUserSettingsOptionModel) {
        this.model = model
        itemView.resources.run {
            binding.pickemPoolUserSettingsOptionTitle.text = getString(
                when (model.content) {
                    PickemPoolUserSettings.POOL_SETTINGS -> R.string.pickem_pool_settings_title
                    PickemPoolUserSettings.CONTACT_SUPPORT -> R.string.settings_contact_support_label
                    PickemPoolUserSettings.INVITE_PLAYERS -> R.string.pickem_pool_settings_invite_players
                    PickemPoolUserSettings.SELECT_GAMES -> R.string.pickem_pool_user_settings_select_games
                    PickemPoolUserSettings.NOTIFICATIONS -> R.string.title_settings_notifications
                    PickemPoolUserSettings.ALERT_PREVIOUS_POOL_MEMBERS -> R.string.pickem_pool_settings_alert_members_title
                }
            )
            // Passing 0 for a side clears that drawable, so a rebind with showNewTag false removes
            // an icon left over from a previous row.
            binding.pickemPoolUserSettingsOptionTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (model.showNewTag) R.drawable.pickem_new_icon else 0,
                0
            )
            binding.pickemPoolUserSettingsOptionSubtitle.setTextOrGone(model.subtitle)
        }
    }

    companion object {
        private val layout: Int = R.layout.pickem_pool_user_settings_option_item
        val type: Int = layout
    }
}
