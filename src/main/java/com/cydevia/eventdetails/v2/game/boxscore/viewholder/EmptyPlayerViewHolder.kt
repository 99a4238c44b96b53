/*
 * Inflates the empty-player row layout into a list holder that has no bind step, and exposes that
 * layout's resource id as a static type value.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class EmptyPlayerViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @JvmField
        val type = R.layout.boxscore_empty_player_item
        private val layout = type
    }
}
