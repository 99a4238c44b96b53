/*
 * Converts EventOddsBookName to and from JSON strings. fromJson reads one string and passes it to
 * safeValueOf, and toJson writes the enum's rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.EventOddsBookName

object EventOddsBookName_ResponseAdapter : Adapter<EventOddsBookName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventOddsBookName {
    // The !! means a null book name in the response throws instead of yielding a value.
    val rawValue = reader.nextString()!!
    return EventOddsBookName.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventOddsBookName,
  ) {
    writer.value(value.rawValue)
  }
}
