/*
 * Models the podcast promo row. Any two promos count as the same row.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel

class NewsListPodcastsPromo(val items: List<PodcastModel>) : INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsListPodcastsPromo
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val promoOther = other as NewsListPodcastsPromo
        // Compares the sizes first, then each podcast model in order with contentDeepEquals.
        return items.size == promoOther.items.size && items.toTypedArray().contentDeepEquals(promoOther.items.toTypedArray())
    }
}
