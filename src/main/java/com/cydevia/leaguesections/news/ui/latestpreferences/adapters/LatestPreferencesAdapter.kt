/*
 * Drives the latest-preferences RecyclerView, which mixes four row kinds: the default-filter row,
 * the favorites row, the league-preferences row and plain filter options. getItemViewType picks a
 * holder type from the item's class, and onCreateViewHolder builds that holder with the shared
 * click listener. onBindViewHolder then binds only the two holders that take item data. Lists are
 * diffed through diffItemCallback in the same package.
 */
package com.cydevia.leaguesections.news.ui.latestpreferences.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferenceClickListener
import com.cydevia.leaguesections.news.ui.latestpreferences.ILatestPreferencesItem
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterDefaultOption
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterFavoritesOption
import com.cydevia.leaguesections.news.ui.latestpreferences.model.NewsFilterLeaguePreferencesOption
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceDefaultViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceFavoriteTeamsViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceFilterViewHolder
import com.cydevia.leaguesections.news.ui.latestpreferences.viewholders.LatestPreferenceLeaguePreferencesViewHolder
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

class LatestPreferencesAdapter(
        private val onLatestPreferenceClickListener: ILatestPreferenceClickListener)
    : ListAdapter<ILatestPreferencesItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * The first matching branch wins, so an item that matches more than one listed class gets the
     * earliest type; any other item class throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is NewsFilterDefaultOption -> LatestPreferenceDefaultViewHolder.type
            is NewsFilterFavoritesOption -> LatestPreferenceFavoriteTeamsViewHolder.type
            is NewsFilterLeaguePreferencesOption -> LatestPreferenceLeaguePreferencesViewHolder.type
            is NewsFilterOption -> LatestPreferenceFilterViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types are compared by value, so each holder's type constant must be distinct, or the
        // first branch with that value would take the other holder's rows.
        return when (viewType) {
            LatestPreferenceLeaguePreferencesViewHolder.type -> LatestPreferenceLeaguePreferencesViewHolder(parent, onLatestPreferenceClickListener)
            LatestPreferenceFavoriteTeamsViewHolder.type -> LatestPreferenceFavoriteTeamsViewHolder(parent, onLatestPreferenceClickListener)
            LatestPreferenceDefaultViewHolder.type -> LatestPreferenceDefaultViewHolder(parent, onLatestPreferenceClickListener)
            LatestPreferenceFilterViewHolder.type -> LatestPreferenceFilterViewHolder(parent, onLatestPreferenceClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Favorites and league-preferences holders are not bound here and get only the listener at
     * creation; the casts rely on getItemViewType's mapping.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is LatestPreferenceFilterViewHolder -> holder.bind(item as NewsFilterOption)
            is LatestPreferenceDefaultViewHolder -> holder.bind(item as NewsFilterDefaultOption)
        }
    }
}
