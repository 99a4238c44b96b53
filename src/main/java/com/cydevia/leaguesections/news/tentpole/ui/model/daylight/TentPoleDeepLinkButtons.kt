/*
 * Holds one tent pole's deep link buttons as a list item. Identity is the tent pole id, while
 * content compares the button list and both tracking strings by equality.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model.daylight

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton

data class TentPoleDeepLinkButtons(
    val tentpoleId: String,
    val buttons: List<TentPoleDeepLinkButton>?,
    val omnitureModuleName: String?,
    val omnitureLeague: String?
): ITentPoleItem {

    /**
     * A null buttons list and an empty one count as different content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is TentPoleDeepLinkButtons && this.buttons == other.buttons
                && this.omnitureModuleName == other.omnitureModuleName
                && this.omnitureLeague == other.omnitureLeague

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is TentPoleDeepLinkButtons && this.tentpoleId == other.tentpoleId
}
