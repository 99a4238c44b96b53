/*
 * Inflates the favorite-teams row, which has no data to bind; a tap anywhere on it calls the
 * listener's edit-favorites callback. Its layout id is also its view type, and the item decoration
 * draws a divider under it.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cysario.sclib.R

class LatestPreferenceFavoriteTeamsViewHolder(parent: ViewGroup, private val onLatestPreferenceClickedListener: ILatestPreferenceClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)) {

    companion object {
        private val layout: Int = R.layout.latest_preference_favorites
        val type = layout
    }

    init {
        itemView.setOnClickListener { onLatestPreferenceClickedListener.onEditFavoritesClicked() }
    }

}
