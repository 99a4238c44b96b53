/*
 * Renders one settings option as a text row, choosing its label, "new" icon and text colour from
 * the model. It reports clicks with the option last bound. The click handler is set once and reads
 * the stored item, so bind must run before clicks are forwarded.
 */
package com.cydevia.brackets.settings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.settings.ui.BracketsPoolSettings
import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolSettingsClickListener
import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsOptionModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPoolSettingsOptionItemBinding

class BracketsPoolSettingsOptionViewHolder(parent: ViewGroup,
                                           val listener: IBracketsPoolSettingsClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = BracketsPoolSettingsOptionItemBinding.bind(itemView)
    /**
     * Holds the last bound model for the click handler; it stays null until the first bind, and
     * until then clicks are ignored.
     */
    private var item: BracketsPoolSettingsOptionModel? = null

    init {
        binding.bracketUserSettingsOption.setOnClickListener {
            item?.let {
                listener?.onSettingClicked(it.settingOption)
            }
        }
    }

    fun bind(model: BracketsPoolSettingsOptionModel) {
        item = model

        binding.apply {
            // The when is an exhaustive expression over the enum, so adding a BracketsPoolSettings
            // value needs a label branch here.
            bracketUserSettingsOption.text = itemView.resources.getString(when (model.settingOption) {
                BracketsPoolSettings.INVITE_PLAYERS -> R.string.brackets_pool_settings_invite_players_option
                BracketsPoolSettings.HELP -> R.string.brackets_pool_settings_help_option
                BracketsPoolSettings.NOTIFICATIONS -> R.string.bracket_notification_settings_title
                BracketsPoolSettings.POOL_SETTINGS -> R.string.option_pool_home_settings
                BracketsPoolSettings.LEAVE_POOL -> R.string.brackets_pool_settings_leave_pool_option
                BracketsPoolSettings.MANAGE_PLAYERS -> R.string.brackets_pool_settings_manage_players_option
            })

            // A resource id of 0 means no drawable, so a recycled row that showed the "new" icon
            // is cleared when rebound without it.
            bracketUserSettingsOption.setCompoundDrawablesWithIntrinsicBounds(if (model.showNewTag) {
                R.drawable.pickem_new_icon
            } else {
                0
            }, 0, 0, 0)

            // Both branches set a colour, so a reused row does not keep LEAVE_POOL's alert colour;
            // for example, a row rebound to HELP goes back to textColorPrimary.
            bracketUserSettingsOption.setTextColor(if (model.settingOption == BracketsPoolSettings.LEAVE_POOL) {
                ArrowheadThemeUtils.getColor(itemView.context, R.attr.alert_text_color)
            } else {
                ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimary)
            })
        }
    }

    companion object {
        private val layout = R.layout.brackets_pool_settings_option_item
        /**
         * The view type is the layout id itself.
         */
        val type = R.layout.brackets_pool_settings_option_item
    }
}
