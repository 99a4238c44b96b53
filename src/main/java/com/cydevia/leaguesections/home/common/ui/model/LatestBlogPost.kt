/*
 * Holds one latest-post entry shown inside a live blog card, with the list-diff checks that
 * compare it against other items.
 */
package com.cydevia.leaguesections.home.common.ui.model

import androidx.compose.runtime.Composer
import com.cydevia.common.callbacks.IDiffCompare

data class LatestBlogPost(
    override val id: String,
    val headline: String?,
    override val leaguePrimaryColor: Int?
) : IBlogItem {
    /**
     * Contents match only when the other item is also a LatestBlogPost with equal id, headline and
     * color; any other type, or null, gives false.
     */
    override fun areContentsSame(other: IDiffCompare?) = (other as? LatestBlogPost)?.let {
        this == other
    } ?: false


    override fun areItemsSame(other: IDiffCompare?) = (other as? LatestBlogPost)?.let {
        id == other.id
    } ?: false
}
