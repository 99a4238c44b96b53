/*
 * Wraps a news headline shown inside a tent pole. It delegates identity and content checks to the
 * headline, adding the owning tent pole's id and the first/last position flags.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.ui.model.NewsHeadline

class TentPoleNewsHeadline(private val tentPoleId: String,
                           val newsHeadline: NewsHeadline,
                           val isFirstHeadline: Boolean,
                           val isLastHeadline: Boolean) : ITentPoleItem {
    /**
     * The same headline under a different tent pole id counts as a different item.
     */
    override fun areItemsSame(newItem: IDiffCompare): Boolean {
        if (newItem is TentPoleNewsHeadline &&
                tentPoleId == newItem.tentPoleId &&
                newsHeadline.areItemsSame(newItem.newsHeadline)) {
            return true
        } else {
            return false
        }
    }

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newTentPoleNewsHeadline = newItem as TentPoleNewsHeadline
        // The position flags are part of the content. A headline that stops being first or last,
        // for example when one is added above it, is reported as changed and rebound.
        return (isFirstHeadline == newTentPoleNewsHeadline.isFirstHeadline
                && isLastHeadline == newTentPoleNewsHeadline.isLastHeadline
                && newsHeadline.areContentsSame(newTentPoleNewsHeadline.newsHeadline))
    }
}
