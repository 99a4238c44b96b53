/*
 * Lists news filter entries of four kinds in a RecyclerView, and each kind gets its own holder
 * wired to the one filter listener. A kind's layout resource id doubles as its view type, so
 * getItemViewType and onCreateViewHolder must name the same four layouts. New data goes through
 * setList to ListAdapter's differ, which compares entries with the file-level callback at the
 * bottom.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cydevia.leaguesections.news.ui.model.NewsAddTeamsOption
import com.cydevia.leaguesections.news.ui.model.NewsClearFiltersOption
import com.cydevia.leaguesections.news.ui.model.NewsFilterMoreLessSports
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.ui.viewholders.NewsAddTeamsOptionViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsClearFiltersOptionViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsFilterMoreLessSportsViewholder
import com.cydevia.leaguesections.news.ui.viewholders.NewsFilterOptionViewHolder
import com.cysario.sclib.R

class NewsFilterOptionsAdapter(private val filterListener: INewsFilterClickListener)
    : ListAdapter<NewsFilterOptionsAdapter.INewsFilterItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * ListAdapter computes the diff off the main thread and applies it later, so the shown rows
     * need not have changed when this returns.
     */
    fun setList(dataList: List<INewsFilterItem>) {
        submitList(dataList)
    }

    override fun getItemViewType(position: Int): Int {
        // An item that implements INewsFilterItem but is none of these four classes throws here,
        // before any holder is created.
        return when(val item = getItem(position)) {
            is NewsFilterOption -> R.layout.news_filter_option_item
            is NewsClearFiltersOption -> R.layout.news_clear_filters_item
            is NewsAddTeamsOption -> R.layout.news_add_teams_filter_item
            is NewsFilterMoreLessSports -> R.layout.news_filter_more_less_sports_item
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.news_filter_option_item -> NewsFilterOptionViewHolder(parent, filterListener)
            R.layout.news_clear_filters_item -> NewsClearFiltersOptionViewHolder(parent, filterListener)
            R.layout.news_add_teams_filter_item -> NewsAddTeamsOptionViewHolder(parent, filterListener)
            R.layout.news_filter_more_less_sports_item -> NewsFilterMoreLessSportsViewholder(parent, filterListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Only filter option and more/less sports holders are bound. Clear-filters and add-teams
     * holders get no data from this method. The casts rely on getItemViewType having chosen the
     * holder from the same item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is NewsFilterOptionViewHolder) {
            holder.bind(item as NewsFilterOption)
        } else if (holder is NewsFilterMoreLessSportsViewholder) {
            holder.bind(item as NewsFilterMoreLessSports)
        }
    }


    /**
     * Every entry type must implement this, because the diff callback calls the areItemsSame and
     * areContentsSame it inherits from IDiffCompare.
     */
    interface INewsFilterItem : IDiffCompare
}

/**
 * Because it is private at top level, this callback is visible only in this file, which lets other
 * adapter files declare their own diffItemCallback.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<NewsFilterOptionsAdapter.INewsFilterItem>(){
    override fun areItemsTheSame(oldItem: NewsFilterOptionsAdapter.INewsFilterItem, newItem: NewsFilterOptionsAdapter.INewsFilterItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: NewsFilterOptionsAdapter.INewsFilterItem, newItem: NewsFilterOptionsAdapter.INewsFilterItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
