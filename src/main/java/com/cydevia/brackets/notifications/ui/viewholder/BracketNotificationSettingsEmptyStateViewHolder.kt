/*
 * Inflates the fixed empty-state layout into the parent without attaching it, and binds no data.
 */
package com.cydevia.brackets.notifications.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class BracketNotificationSettingsEmptyStateViewHolder (parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.bracket_notification_settings_empty_state
        /**
         * The layout resource id doubles as the view type, and the adapter matches this holder by
         * that value.
         */
        val type = layout
    }
}
