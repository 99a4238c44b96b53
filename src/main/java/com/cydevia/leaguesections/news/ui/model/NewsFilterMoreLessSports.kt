/*
 * Represents the filter toggle that expands or collapses the sports list, with its label read once
 * at construction from string resources.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NewsFilterMoreLessSports(val isMoreSportsAvailable: Boolean) : NewsFilterOptionsAdapter.INewsFilterItem {
    /**
     * A true flag selects the more-sports text and a false flag selects the less-sports text.
     */
    val label: String = SportCaster.getInstance().getString(
            if (isMoreSportsAvailable){
                R.string.news_more_sports_filter
            } else {
                R.string.news_less_sports_filter
            }
    )
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is NewsFilterMoreLessSports

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherItem = other as NewsFilterMoreLessSports
        return label == otherItem.label && isMoreSportsAvailable == otherItem.isMoreSportsAvailable
    }
}
