/*
 * Inflates the empty-tile layout for the bottom tray; its view type is the layout resource id, so
 * the type and the inflated layout always match.
 */
package com.cydevia.ftue.bottomtray.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class EmptyTileViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.ftue_bottom_tray_empty_team
        val type = layout
    }
}
