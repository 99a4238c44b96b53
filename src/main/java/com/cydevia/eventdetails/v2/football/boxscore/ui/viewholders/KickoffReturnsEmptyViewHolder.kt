/*
 * Inflates a fixed row straight from its layout. It has no binding and no `bind` method, so
 * everything it shows comes from the layout file.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class KickoffReturnsEmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kickoffreturns_empty_item
        /**
         * The view type reuses the layout resource id, so it differs from any holder built on
         * another layout.
         */
        @LayoutRes
        const val type = layout
    }
}
