/*
 * Pairs a single, possibly null event with a nullable list of events.
 */
package com.cydevia.leaguesections.watch.eventdetails.viewmodel

import com.cydevia.data.video.model.EventData

class UpcomingEventPayload(val eventLiveVideoInterface: EventData?, val allEvents: List<EventData>?)
