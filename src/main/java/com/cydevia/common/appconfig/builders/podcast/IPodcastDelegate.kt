/*
 * Looks up a podcast's subscription link by its ID.
 */
package com.cydevia.common.appconfig.builders.podcast

interface IPodcastDelegate {
    fun getPodcastSubscriptionLink(podcastId: String?): String?
}
