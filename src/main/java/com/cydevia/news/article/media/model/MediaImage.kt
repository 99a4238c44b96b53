/*
 * Image entry identified by its URL; two entries with matching URLs always count as unchanged
 * content.
 */
package com.cydevia.news.article.media.model

import com.cydevia.common.callbacks.IDiffCompare

class MediaImage(val thumbnailUrl: String): IMediaMarkerItem {

    override fun areItemsSame(other: IDiffCompare): Boolean = (other is MediaImage) &&
            thumbnailUrl == other.thumbnailUrl

    override fun areContentsSame(other: IDiffCompare) = true
}
