package com.cydevia.leaguesections.news.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.scoreboards.model.BaseNewsFullScoreboardModel

/**
 * Item identity and content checks are delegated to the list items through their IDiffCompare
 * methods.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<INewsListItem>() {

    override fun areItemsTheSame(oldItem: INewsListItem, newItem: INewsListItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: INewsListItem, newItem: INewsListItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // Scoreboard rows get a payload from their scoreboard events so they can update in place;
    // other items get the default null payload, which rebinds the whole row.
    override fun getChangePayload(oldItem: INewsListItem, newItem: INewsListItem): Any? {
        if (oldItem is BaseNewsFullScoreboardModel && newItem is BaseNewsFullScoreboardModel) {
            return oldItem.scoreboardEvent.getChangePayload(newItem.scoreboardEvent)
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
