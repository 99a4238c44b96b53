/*
 * Models one page: the JSON "autoplay" id, rows of events keyed by string, and provider, network
 * and playback data, all nullable.
 */
package com.cydevia.data.video.model

import com.google.gson.annotations.SerializedName

class KitchenSinkPage(@SerializedName("autoplay") val autoplayId: String?, val rows: Map<String, List<EventData>>?,
                      val providers: Map<String, Provider>?, val networks: Map<String, Network>?, val playback: Playback?)
