/*
 * Serializes StandingsTrendingStatus as its raw GraphQL string and parses it back by passing the
 * read string to safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.StandingsTrendingStatus

object StandingsTrendingStatus_ResponseAdapter : Adapter<StandingsTrendingStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandingsTrendingStatus {
    // The !! turns a null response value into a NullPointerException rather than a null constant.
    val rawValue = reader.nextString()!!
    return StandingsTrendingStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StandingsTrendingStatus,
  ) {
    writer.value(value.rawValue)
  }
}
