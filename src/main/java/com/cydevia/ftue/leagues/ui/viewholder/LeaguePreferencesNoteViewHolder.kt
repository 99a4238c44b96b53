/*
 * Holds the note row. It has no bind method, so nothing in it depends on list data, and its layout
 * id doubles as its view type.
 */
package com.cydevia.ftue.leagues.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class LeaguePreferencesNoteViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.league_preferences_note
        private val viewType = layout

        val type get() = viewType
    }
}
