/*
 * List row shown when the user has no favorite teams, carrying sign-in state, the favorite logo
 * objects and whether the row can be closed; a change in any of the three counts as a content
 * change.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.ataglance.taag.model.TaagZeroFavoritesLogoObj
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

data class NewsTaagNoTeamsModel(
        val userSignedIn: Boolean,
        val zeroFavoritesObj: List<TaagZeroFavoritesLogoObj>,
        val isCloseable: Boolean): INewsListItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagNoTeamsModel &&
                userSignedIn == other.userSignedIn &&
                zeroFavoritesObj == other.zeroFavoritesObj &&
                isCloseable == other.isCloseable
    }

    /**
     * Any two instances count as the same item, so field changes surface only through
     * areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is NewsTaagNoTeamsModel

}
