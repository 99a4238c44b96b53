package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

import com.cydevia.data.persistence.experts.repository.FavoriteExpert

/**
 * Collects the favorite experts flow for the preview tab: each new list rebuilds the preview list.
 */
internal class ExpertsCollector(private val fragment: PreviewFragment) : suspend (List<FavoriteExpert>) -> Unit {

    override suspend fun invoke(experts: List<FavoriteExpert>) {
        fragment.onFavoriteExpertsChanged(experts)
    }
}
