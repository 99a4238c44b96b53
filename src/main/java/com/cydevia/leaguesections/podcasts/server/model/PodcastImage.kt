/*
 * Gson model holding a podcast image URL, read from the JSON path field.
 */
package com.cydevia.leaguesections.podcasts.server.model

import com.google.gson.annotations.SerializedName

class PodcastImage(
    @SerializedName("path")
    val url: String?
)
