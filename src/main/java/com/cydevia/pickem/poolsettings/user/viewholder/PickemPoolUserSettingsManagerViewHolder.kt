/*
 * Inflates the manager tools header row. Its type is the layout resource id, which the item
 * decoration compares against to find header rows.
 */
package com.cydevia.pickem.poolsettings.user.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class PickemPoolUserSettingsManagerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.pickem_pool_user_settings_manager_tools_header_item
        val type: Int = layout
    }
}
