/*
 * Inflates the league-preferences row, which binds no data and sends every tap on it to the
 * listener's league-preferences callback. Its view type is its layout resource id, which the item
 * decoration excludes from divider drawing.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cysario.sclib.R

class LatestPreferenceLeaguePreferencesViewHolder(parent: ViewGroup, private val onLatestPreferenceClickedListener: ILatestPreferenceClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.latest_league_preference
        val type = layout
    }

    init {
        itemView.setOnClickListener { onLatestPreferenceClickedListener.onLeaguePreferencesClicked() }
    }

}
