/*
 * Inflates a fixed header row from its layout. There is no `bind` method, so the row never changes
 * with data and shows only what the layout defines.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class KickoffReturnsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kickoffreturns_header_item
        /**
         * The view type is the layout resource id, so it stays unique among holders that use their
         * own layouts.
         */
        @LayoutRes
        const val type = layout
    }
}
