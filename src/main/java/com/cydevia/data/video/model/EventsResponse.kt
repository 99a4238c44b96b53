/*
 * Gson fills this from the events JSON. Networks and providers are maps keyed by string, and any
 * field missing from the JSON stays null.
 */
package com.cydevia.data.video.model

import com.google.gson.annotations.SerializedName

data class EventsResponse(
    @SerializedName("events")
    val events: List<EventData>?,
    @SerializedName("networks")
    val networks: Map<String, Network>?,
    @SerializedName("playback")
    val playback: Playback?,
    @SerializedName("providers")
    val providers: Map<String, Provider>?
)
