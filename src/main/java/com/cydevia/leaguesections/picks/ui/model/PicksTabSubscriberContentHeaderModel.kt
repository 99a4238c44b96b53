/*
 * Header above subscriber content whose title and subtitle drive both its data class equality and
 * its content check.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem

/**
 * Header shown above subscriber content
 */
data class PicksTabSubscriberContentHeaderModel(
        val title: String,
        val subtitle: String?
) : IPicksTabItem {
    override fun areItemsSame(item: IDiffCompare): Boolean {
        // Any two of these headers count as one item, so only the title or subtitle can differ.
        return item is PicksTabSubscriberContentHeaderModel
    }

    override fun areContentsSame(item: IDiffCompare): Boolean {
        val typedItem = item as PicksTabSubscriberContentHeaderModel
        return title == typedItem.title &&
                subtitle == typedItem.subtitle
    }
}
