/*
 * Holds the static info row of the notification settings list. It only inflates its layout and
 * binds no data.
 */
package com.cydevia.brackets.notifications.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BracketNotificationSettingsInfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.bracket_notification_settings_info
        /**
         * The layout resource id is also exposed as the value callers use for the view type.
         */
        val type = R.layout.bracket_notification_settings_info
    }
}
