/*
 * Holds a publication date string together with its timezone string, both non-null.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.models

data class DatePublished(val date:String, val timezone:String)
