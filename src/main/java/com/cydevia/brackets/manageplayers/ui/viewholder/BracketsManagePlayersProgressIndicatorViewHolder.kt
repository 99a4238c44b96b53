/*
 * Holds a list row that shows only the progress indicator layout, with no binding or click
 * handling, and exposes that layout's resource id as its view type.
 */
package com.cydevia.brackets.manageplayers.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

class BracketsManagePlayersProgressIndicatorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.brackets_manage_players_progress_indicator_item

        @LayoutRes
        val type = layout
    }
}
