package com.cydevia.leaguesections.more.ui.model

/**
 * Single no-argument callback that the implementer uses to launch podcasts.
 */
interface MorePodcastsItemClickListener {
    fun launchPodcasts()
}
