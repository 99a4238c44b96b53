/*
 * Holder for the static manager-tools header layout; it binds nothing, and its view type equals
 * its layout resource id, taken from the companion.
 */
package com.cydevia.pickem.poolsettings.user.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class PicksPoolUserSettingsManagerViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout: Int = R.layout.picks_pool_user_settings_manager_tools_header_item
        val type: Int = layout
    }
}
