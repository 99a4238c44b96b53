/*
 * Holds one featured row, with an optional id and the JSON "row" array read as events.
 */
package com.cydevia.data.video.model

import com.google.gson.annotations.SerializedName

class FeaturedEventContent constructor(
        val id: String?,
        @SerializedName("row") val events: List<EventData>?
)
