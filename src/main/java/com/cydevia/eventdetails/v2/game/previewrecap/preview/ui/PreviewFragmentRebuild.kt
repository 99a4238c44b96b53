/*
 * Reacts to a change in favorite experts by rebuilding the whole preview list.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

import com.cydevia.data.persistence.experts.repository.FavoriteExpert

suspend fun PreviewFragment.onFavoriteExpertsChanged(list: List<FavoriteExpert>) {
    rebuildPreviewList()
}
