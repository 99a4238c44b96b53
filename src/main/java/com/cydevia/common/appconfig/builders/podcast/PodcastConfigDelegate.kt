/*
 * Looks up podcast subscription links in the podcast list, which is read once from the app config
 * at construction.
 */
package com.cydevia.common.appconfig.builders.podcast

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.Podcast

class PodcastConfigDelegate(appConfig: AppConfig? = null) : IPodcastDelegate
{
    private val podcastsList : List<Podcast?>? = appConfig?.configurations?.podcasts

    override fun getPodcastSubscriptionLink(podcastId: String?): String? {
        // The first entry with an equal showID wins, and a missing list or no match gives null.
        return podcastsList?.firstOrNull { it?.showID == podcastId }?.subscriptionLink
    }
}
