/*
 * Holds a section header row: it inflates the header layout and shows the model's text, and its
 * layout id doubles as the view type.
 */
package com.cydevia.ftue.leagues.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueLeaguePreferencesHeaderBinding

class LeaguePreferencesHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.ftue_league_preferences_header
        private val viewType = layout

        /**
         * Read-only getter so other code can read the private layout-based type.
         */
        val type get() = viewType
    }

    private val binding: FtueLeaguePreferencesHeaderBinding = FtueLeaguePreferencesHeaderBinding.bind(itemView)

    fun bind(model: LeaguePreferencesHeader) {
        binding.headerTitle.text = model.headerText
    }
}
