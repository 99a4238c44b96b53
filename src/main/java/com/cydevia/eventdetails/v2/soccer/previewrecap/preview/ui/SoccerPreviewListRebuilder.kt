/*
 * Suspend function object that ignores the expert list it receives and asks SoccerPreviewFragment
 * to rebuild its preview list.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui

import com.cydevia.data.persistence.experts.repository.FavoriteExpert

internal class SoccerPreviewListRebuilder(private val fragment: SoccerPreviewFragment) : suspend (List<FavoriteExpert>) -> Unit {

    override suspend fun invoke(experts: List<FavoriteExpert>) {
        fragment.rebuildSoccerPreviewList()
    }
}
