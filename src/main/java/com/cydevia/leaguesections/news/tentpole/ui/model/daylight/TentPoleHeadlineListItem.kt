/*
 * Wraps a TentPoleHeadline as a list entry for diffing.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model.daylight

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem

class TentPoleHeadlineListItem(
    private val tentPoleId: String,
    val content: TentPoleHeadline) : ITentPoleItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Same item only for another list item with matching tent pole and headline ids.
        if (other is TentPoleHeadlineListItem && tentPoleId == other.tentPoleId && content.id == other.content.id) {
            return true
        }
        return false
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws for other item types.
        return content == (other as TentPoleHeadlineListItem).content
    }
}
