/*
 * Wraps top-story contents as one For You list item; any two such items compare as the same item,
 * yet their contents never compare equal.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent

internal class TopStoriesSectionPlaceholder(
    val contents: List<TopStoryContent>
) : IForYouItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is TopStoriesSectionPlaceholder

    override fun areContentsSame(other: IDiffCompare): Boolean = false
}
