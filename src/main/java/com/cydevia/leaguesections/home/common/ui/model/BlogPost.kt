/*
 * Immutable live blog entry for list diffing: items match by id alone, and contents match only
 * when every constructor field is equal under data class equality.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare

data class BlogPost(
    override val id: String,
    val headline: String?,
    val timeSinceText: String?,
    override val leaguePrimaryColor: Int?,
) : IBlogItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is BlogPost && id == other.id

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is BlogPost && this == other
}
