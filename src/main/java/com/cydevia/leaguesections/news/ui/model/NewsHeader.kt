/*
 * Models a news list header row: rows count as the same item when their titles match, and their
 * content differs only by the isNew flag.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.sportcaster.SportCaster

class NewsHeader (
    val title: String,
    val subtitle: String? = null,
    val isNew: Boolean = false
) : INewsListItem {
    /**
     * Resolves the resource through the SportCaster singleton, so the subtitle stays null and
     * isNew stays false.
     */
    constructor (headerTitleResId: Int) : this(SportCaster.getInstance().getString(headerTitleResId))

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is NewsHeader && title == other.title)
    }

    /**
     * The unchecked cast expects a NewsHeader, which holds once areItemsSame has matched.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val headerOther = other as NewsHeader
        return isNew == headerOther.isNew
    }
}
