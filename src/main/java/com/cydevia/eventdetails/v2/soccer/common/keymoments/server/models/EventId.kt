/*
 * Identifies an event by its id and the provider that issued it.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

class EventId(val id: String?, val provider: String?)
