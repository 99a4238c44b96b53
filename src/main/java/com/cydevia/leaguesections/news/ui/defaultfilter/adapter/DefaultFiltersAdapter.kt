/*
 * Feeds a RecyclerView of default-filter rows, and NewsFilterOption is the only item class it
 * accepts. getItemViewType maps each item to the view-holder type, and onCreateViewHolder builds
 * the matching holder with the shared click listener. onBindViewHolder then casts the item back
 * and binds it. Submitted lists are diffed through diffItemCallback from the same package, so each
 * item's own comparison methods decide the list changes.
 */
package com.cydevia.leaguesections.news.ui.defaultfilter.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterClickListener
import com.cydevia.leaguesections.news.ui.defaultfilter.IDefaultFilterItem
import com.cydevia.leaguesections.news.ui.defaultfilter.viewholders.DefaultLeaguePreferencesFilterViewHolder
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption

class DefaultFiltersAdapter(
        private val defaultFilterClickedListener: IDefaultFilterClickListener)
    : ListAdapter<IDefaultFilterItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Any IDefaultFilterItem that is not a NewsFilterOption throws here, so every list passed to
     * submitList must contain only NewsFilterOption items.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is NewsFilterOption -> DefaultLeaguePreferencesFilterViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DefaultLeaguePreferencesFilterViewHolder.type -> DefaultLeaguePreferencesFilterViewHolder(parent, defaultFilterClickedListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The cast relies on getItemViewType having sent only NewsFilterOption items to this holder
     * type; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is DefaultLeaguePreferencesFilterViewHolder -> holder.bind(item as NewsFilterOption)
        }
    }
}
