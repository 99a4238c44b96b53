package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

/**
 * Response holding the current golf events; the first one gives the tournament ID
 */
class CurrentGolfEventResponse(body: List<CurrentGolfEvent>?) {

    @SerializedName("data")
    var body: List<CurrentGolfEvent>? = body

    /**
     * Null when body is null or empty. Otherwise only the first event counts, even when more are
     * listed.
     */
    val tournamentCbsId: Int?
        get() {
            // The local copy lets the mutable property be smart-cast.
            val body = body
            if (body != null && body.isNotEmpty()) {
                val currentEvent = body[0]
                return currentEvent.eventId
            }
            return null
        }

}
