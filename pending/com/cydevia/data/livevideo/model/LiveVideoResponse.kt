/*
 * Top-level response holding the event list and three lookup maps keyed by string.
 */
package com.cydevia.data.livevideo.model

data class LiveVideoResponse(val events: List<LiveVideoData>?,
                       val networks : Map<String, Network>?,
                       val playback : Map<String, Syncback>?,
                        val providers: Map<String, Provider>?)
