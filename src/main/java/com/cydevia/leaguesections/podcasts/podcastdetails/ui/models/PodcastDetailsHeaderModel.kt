package com.cydevia.leaguesections.podcasts.podcastdetails.ui.models

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Podcast Details Header can ALWAYS be the same and cannot be changed once created.
 */
class PodcastDetailsHeaderModel : IEpisodeListItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PodcastDetailsHeaderModel
    }

    /**
     * The header has no fields, so any two headers always match in content.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
