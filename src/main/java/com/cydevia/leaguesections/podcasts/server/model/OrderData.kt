/*
 * Gson model of one order entry, with the podcast id read from the JSON description field.
 */
package com.cydevia.leaguesections.podcasts.server.model

import com.google.gson.annotations.SerializedName

class OrderData(
    @SerializedName("description")
    val podcastId: String?,
    val metaData: OrderMetaData?
)
