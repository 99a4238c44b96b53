/*
 * Gson wrapper for the podcast list, taken from the JSON data array, which is null when that array
 * is absent.
 */
package com.cydevia.leaguesections.podcasts.server.model

class PodcastsResponse(val data: List<PodcastData>?)
