/*
 * Lists team headlines in a RecyclerView. The row at position 0 uses a
 * NewsTaagTabletFirstTeamHeadlineViewHolder and every later row uses a NewsHeadlineViewHolder,
 * both given the same selection listener. View type depends on position, not item content, and
 * data arrives through ListAdapter's submitList, diffed with the file-level callback.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagTabletFirstTeamHeadlineViewHolder
import com.cysario.sclib.R

class NewsTaagTabletTeamNewsListAdapter(private val itemSelectionListener: INewsListItemSelectionListener)
    : ListAdapter<NewsHeadline, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * For a list of 4, position 0 gets the first-team type and positions 1 to 3 use the
     * news_headline_v2 layout id as their type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return NewsTaagTabletFirstTeamHeadlineViewHolder.type
        }
        return R.layout.news_headline_v2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The first-team type constant must differ from the layout id, or the first branch would
        // build every holder.
        return when (viewType) {
            NewsTaagTabletFirstTeamHeadlineViewHolder.type ->
                NewsTaagTabletFirstTeamHeadlineViewHolder(parent, itemSelectionListener)
            R.layout.news_headline_v2 ->
                NewsHeadlineViewHolder(parent, itemSelectionListener)
            else -> throw IllegalArgumentException("Invalid viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both holders take the same NewsHeadline; only the holder class differs by row.
        when (holder) {
            is NewsTaagTabletFirstTeamHeadlineViewHolder -> holder.bind(item)
            is NewsHeadlineViewHolder -> holder.bind(item)
        }
    }
}

/**
 * Identity and content checks are delegated to NewsHeadline's own areItemsSame and
 * areContentsSame.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<NewsHeadline>() {
    override fun areItemsTheSame(oldItem: NewsHeadline, newItem: NewsHeadline): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: NewsHeadline, newItem: NewsHeadline): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
