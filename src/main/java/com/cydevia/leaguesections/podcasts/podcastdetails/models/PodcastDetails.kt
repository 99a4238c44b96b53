/*
 * Describes one podcast's details; every field is nullable, so readers must handle any missing
 * value.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.models

data class PodcastDetails(val id: String?,
                          val title: String?,
                          val summary: String?,
                          val duration: Long?,
                          val datePublished: DatePublished?)
