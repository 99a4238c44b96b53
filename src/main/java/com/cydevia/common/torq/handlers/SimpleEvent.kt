/*
 * Pairs an event id with its league, with value-based equality.
 */
package com.cydevia.common.torq.handlers

data class SimpleEvent(val eventId: String, val primpyLeague: String)
