/*
 * Pairs a list of events with networks keyed by string.
 */
package com.cydevia.data.video.model

data class EventsPayload(val events: List<EventData>, val networks: Map<String, Network>)
