/*
 * Gson model of one podcast, with category read from the JSON keywords field and imageInfo read
 * from image. Every field is nullable for missing values.
 */
package com.cydevia.leaguesections.podcasts.server.model

import com.google.gson.annotations.SerializedName

class PodcastData(
    val id: String?,
    val title: String?,
    @SerializedName("keywords")
    val category: String?,
    @SerializedName("image")
    val imageInfo: PodcastImage?,
    val summary: String?
)
