/*
 * Gson model of order metadata, with slug read from the JSON label field.
 */
package com.cydevia.leaguesections.podcasts.server.model

import com.google.gson.annotations.SerializedName

class OrderMetaData(
    @SerializedName("label")
    val slug: String?
)
