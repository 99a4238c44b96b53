/*
 * Covers how DitDataEvent is written to and read from JSON with kotlinx.serialization's default
 * Json. Parts with nothing in them are left out when writing, and fields of the wrong kind are
 * tolerated when reading. A missing category is the one case shown to fail.
 */
package com.zalravio.android.avia.datahub.dao

import android.app.Application
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Data-hub events as JSON: written without empty parts and read back leniently. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DitDataEventTest {

    @Test
    fun eventsRoundTripAndOmitEmptyParts() {
        // The detail map mixes a string, an int and a boolean, and all three must come back equal
        // after the round trip.
        val event = DitDataEvent("play", "video", mapOf("title" to "Final", "position" to 12, "live" to true))
        val json = Json.encodeToString(DitDataEvent.serializer(), event)
        assertEquals(event, Json.decodeFromString(DitDataEvent.serializer(), json))
        // With no detail given, only type and category are written.
        assertEquals("""{"type":"play","category":"video"}""", Json.encodeToString(DitDataEvent.serializer(), DitDataEvent("play", "video")))
    }

    @Test
    fun detailsAndNumbersAreReadLeniently() {
        fun read(json: String) = Json.decodeFromString(DitDataEvent.serializer(), json)
        // A detail sent as a string is parsed as JSON into a map. An unparseable string gives an
        // empty map instead of an error.
        assertEquals(mapOf("a" to "b"), read("""{"type":"t","category":"c","detail":"{\"a\":\"b\"}"}""").detail)
        assertEquals(emptyMap<String, Any?>(), read("""{"type":"t","category":"c","detail":"{oops"}""").detail)
        // Here the number 5 is read as the type "5", the non-object detail 7 becomes an empty map,
        // the fractional order 3.5 becomes null, and timestamp 99 is read as a Long.
        val odd = read("""{"type":5,"category":"c","detail":7,"order":3.5,"timestamp":99,"persist":true}""")
        assertEquals(listOf("5", emptyMap<String, Any?>(), null, 99L, true), listOf(odd.type, odd.detail, odd.order, odd.timestamp, odd.persist))
        // The AssertionError thrown inside the try is not a SerializationException, so it escapes
        // the catch and fails the test if the event is accepted.
        try {
            read("""{"type":"t"}""")
            throw AssertionError("event without a category accepted")
        } catch (e: SerializationException) {
            assertEquals("Required field 'category' is missing or not a string", e.message)
        }
    }
}
