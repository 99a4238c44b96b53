/*
 * Gson model of one URL entity, with start and end positions, display text and an optional media
 * key.
 */
package com.cydevia.tweets.server.model

import com.google.gson.annotations.SerializedName

class Url(
    val start: Int?,
    val end: Int?,
    val url: String?,
    @field:SerializedName("display_url") val displayUrl: String?,
    @field:SerializedName("media_key") val mediaKey: String?
)
