/*
 * Wraps the list of podcast details held under a data field.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.models

data class PodcastDetailsResponse(val data: List<PodcastDetails>)
