/*
 * Top-level CMS response for a game's key moments; the JSON id field maps to uuid.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

class EventCollectionModel(
        val events: Events?,
        @SerializedName("id") val uuid: String?)
