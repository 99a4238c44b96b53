/*
 * Placeholder row that only inflates brackets_no_entries, holds no data or click handling, and
 * exposes that layout id as its type.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class NoBracketEntriesViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.brackets_no_entries
        val type = layout
    }
}
